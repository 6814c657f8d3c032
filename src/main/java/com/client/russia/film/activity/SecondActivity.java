/*
 * Main movie-list screen: it builds the toolbar, the slide-out menu and a RecyclerView of movies
 * backed by MovieStore and MovieAdapter, then turns search text and menu taps into adapter filters
 * or into launches of other screens. Boolean extras in the launching Intent can open the list
 * straight on favorites, on a ten-item random list kept for the day, or on a location-based
 * compilation. The location flow chains permission checks, an optional Google API client settings
 * prompt and fused location updates, which stop after the first result. The "help the project"
 * item shows an Appodeal rewarded video behind a confirmation dialog on horizontal layouts.
 */
package com.client.russia.film.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.client.russia.film.ApplicationLoader;
import com.client.russia.film.Utils.AppConfig;
import com.client.russia.film.Utils.AppPrefs;
import com.client.russia.film.Utils.CenterZoomLayoutManager;
import com.client.russia.film.Utils.DensityUtils;
import com.client.russia.film.movies.MovieAdapter;
import com.client.russia.film.movies.MovieStore;
import com.client.russia.film.dialogs.LoadingDialog;
import com.client.russia.film.dialogs.OverlayDialog;
import com.client.russia.film.dialogs.RatingDialog;
import com.client.russia.film.dialogs.RewardThanksDialog;
import com.client.sov.thriller.R;
import app.text.StringTable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;

/**
 * The activity is its own Google API client connection listener and its own result callback for
 * the location-settings check, so onConnected, onConnectionFailed and onResult here are the
 * callbacks for the client built in connectGoogleApiClient.
 */
public class SecondActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback {
    /**
     * These three names are the keys of boolean Intent extras that initToolbar reads once, after
     * the adapter exists; an absent extra counts as false.
     */
    public static String OPEN_FAVORITES_INTENT = "open_favorites_intent";
    public static String SET_RANDOM_LIST_INTENT = "set_random_list_intent";
    public static String GEO_COMPILATION_LIST_INTENT = "geo_compilation_list_intent";
    private LinearLayout shareAppLayout;
    private LinearLayout randomFilmLayout;
    private LinearLayout compilationsLayout;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private LoadingDialog loadingDialog;
    private LinearLayout toolbarLayout;
    private FrameLayout rateIcon, otherAppsIcon, navMenuIcon;
    private MovieStore movieStore;
    private SearchView searchView;
    private MovieAdapter movieAdapter;
    private LocationManager locationManager;
    /**
     * Both flags are set in checkLocation. gpsEnabled is not read again later, so
     * onRequestPermissionsResult acts on the GPS state from that earlier check.
     */
    private boolean gpsEnabled, locationPermissionGranted = false;
    protected GoogleApiClient googleApiClient;
    protected LocationRequest locationRequest;
    /**
     * The same request code is used to start the settings resolution in onResult and to recognise
     * its answer in onActivityResult.
     */
    public int gpsRequestCode = 100;
    private DrawerLayout drawerLayout;
    private TextView allFilmsText, favoriteText, appNameText, randomFilmText;
    private LinearLayout allFilmsLayout, favoriteLayout, moreFilmsLayout, rateAppLayout, watchRewardLayout;
    private RecyclerView recyclerView;
    /**
     * Set to true once a watch prompt has been shown and to false while a loading dialog waits for
     * the video, so the load callback prompts at most once for each wait.
     */
    private boolean rewardDialogShown = false;

    /**
     * Returns an index from 0 to entries.length - 1, any entry of the table.
     */
    private int randomPosition() {
        return new Random().nextInt(StringTable.entries.length);
    }

    /**
     * Has the same range as randomPosition(). The southern branch currently draws
     * from the same table.
     */
    private int randomSouthernPosition() {
        return new Random().nextInt(StringTable.entries.length);
    }

    /**
     * initToolbar needs every view field that onCreate looks up, so initScreen must run only after
     * those lookups; the overlay dialog is shown last, over the finished screen.
     */
    private void initScreen() {
        // Инициализируем тулбар и его элементы
        initToolbar();
        showOverlayDialog();
    }

    // Задаем менеджер местоположения для определения местоположения
    private void checkLocation() {
        // получаем ссылку на менеджер местоположения
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // получаем данные о включенных модулях
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        locationPermissionGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Four cases: GPS on and permission granted starts updates at once; GPS on without
        // permission asks for it; GPS off with permission connects the API client so the user can
        // be asked to turn location on; GPS off and no permission also asks first, and the
        // permission answer then goes on to the client path because gpsEnabled is false.
        if (gpsEnabled && locationPermissionGranted) {
            startLocationUpdates();
        } else if (gpsEnabled && !locationPermissionGranted) {
            requestLocationPermission();
        } else if (!gpsEnabled && locationPermissionGranted) {
            connectGoogleApiClient();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Uses the zero-interval request from createLocationRequest. Updates are requested only if the
     * settings check succeeds, and they go to locationCallback, so fusedLocationClient and
     * locationCallback must already be set, as showGeoCompilation does before it calls
     * checkLocation.
     */
    private void startLocationUpdates() {
        // Create the location request to start receiving updates
        LocationRequest mLocationRequest = createLocationRequest();

        // Create LocationSettingsRequest object using location request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        // On failure of the settings check nothing is registered and the geo list stays as it was.
        LocationSettingsRequest locationSettingsRequest = builder.build();

        // Check whether location settings are satisfied, then request location updates
        LocationServices.getSettingsClient(SecondActivity.this).checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(SecondActivity.this, response ->
                        fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null));
    }

    /**
     * Connects a client whose onConnected checks location settings against the locationRequest
     * field built below. That check may show the resolution dialog, and its answer arrives in
     * onActivityResult under gpsRequestCode.
     */
    private void connectGoogleApiClient() {
        // Задаём настройки, если GPS отключён
        // Build google API client to use fused location
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        googleApiClient = builder.build();
        googleApiClient.connect();

        // Create the location request
        locationRequest = LocationRequest.create();
        // This request (high accuracy, 30 s interval, 5 s fastest) is only passed to the settings
        // check in onConnected; the actual updates later use createLocationRequest.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * DateUtils.SECOND_IN_MILLIS);
        locationRequest.setFastestInterval(DateUtils.SECOND_IN_MILLIS * 5);
    }

    //Инициализируем кнопки и иконки на тулбаре
    private void initToolbar() {
        // Открываем Drawer layout
        navMenuIcon.setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
        // Когда пользователь поставил оценку текст и картинка пропадут
        rateAppLayout.setVisibility(AppPrefs.isAppRated() ? View.GONE : View.VISIBLE);
        rateIcon.setVisibility(AppPrefs.isAppRated() ? View.GONE : View.VISIBLE);
        // Иконка "Оценить в Google play"
        rateIcon.setOnClickListener(f -> handleMenuAction(4));
        // Иконка Google play - "Ещё приложения разработчика"
        otherAppsIcon.setOnClickListener(f -> handleMenuAction(3));

        // Иконка и работа строки поиска
        SearchManager searchManager = (SearchManager)
                getSystemService(Context.SEARCH_SERVICE);

        // The search view is found in the activity layout and not taken from an options menu,
        // since onCreateOptionsMenu adds no items.
        searchView = findViewById(R.id.action_search);
        // Скрываем заголовок, пока вводится текст для поиска,
        // иначе не будет видно вводимого текста
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> appNameText.setVisibility(hasFocus ? View.GONE : View.VISIBLE));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default SearchView handling; filtering
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Clearing the query restores the full list instead of filtering by an empty
                // string. movieAdapter is assigned later in this method, but this listener only
                // runs after setup has finished.
                if (!newText.equals("")) {
                    movieAdapter.filter(newText);

                } else {

                    movieAdapter.showAll();
                }

                return true;
            }

        });


        //Кнопки в выезжающем слева меню
        //Иконка Все фильмы - список всех фильмов
        allFilmsLayout.setOnClickListener(v -> {
            resetMenuTypefaces();
            allFilmsText.setTypeface(Typeface.DEFAULT_BOLD);
            handleMenuAction(1);
        });

        //Иконка Избранное
        favoriteLayout.setOnClickListener(v -> selectFavorites());

        //Иконка Ещё фильмы
        moreFilmsLayout.setOnClickListener(v -> handleMenuAction(3));

        //Иконка Оценить в Google Play
        rateAppLayout.setOnClickListener(v -> handleMenuAction(4));

        //Помощь проекту
        watchRewardLayout.setOnClickListener(v -> handleMenuAction(5));

        //Поделиться приложением
        shareAppLayout.setOnClickListener(v -> handleMenuAction(6));

        //Случайный фильм
        randomFilmLayout.setOnClickListener(v -> handleMenuAction(7));

        //Компиляции
        compilationsLayout.setOnClickListener(view -> handleMenuAction(11));
        // Layout choice: horizontal-layout builds use a two-row horizontal grid on tablets and
        // CenterZoomLayoutManager on phones. Vertical builds use a two-column grid in landscape or
        // on tablets, otherwise a single column. onConfigurationChanged repeats this choice when
        // the configuration changes.
        if (this.getResources().getBoolean(R.bool.recycler_horizontal)) {
            if (this.getResources().getBoolean(R.bool.isTablet)) {
                recyclerView.setLayoutManager(new GridLayoutManager
                        (this, 2, LinearLayoutManager.HORIZONTAL, false));
            } else {
                recyclerView.setLayoutManager(new CenterZoomLayoutManager(this,
                        LinearLayoutManager.HORIZONTAL, false)
                );
            }
        } else {
            if ((this.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) ||
                    this.getResources().getBoolean(R.bool.isTablet)) {

                recyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            }
        }

        //Инициализировали хранилище информации
        movieStore = new MovieStore(this);
        //Обработчик нажатий на фильм
        MovieAdapter.OnMovieItemClickListener onMovieItemClickListener =
                position -> {
                    /* Требуется сравнение названий фильма в списке фильмов и его позиции в строках,
                    чтобы задать нужную ссылку на плеер*/
                    for (int i = 0; i < StringTable.links.length; i++) {
                        // Maps an adapter position to a StringTable index by matching the movie
                        // title against the table entries. The first equal entry wins, and if none
                        // matches, no screen is opened.
                        if (movieStore.titles[position].equals(StringTable.entries[i])) {

                            int t_position = i; //Позиция фильма в строках

                            Intent intent = new Intent(this, ThirdActivity.class);
                            // ThirdActivity receives the StringTable index, not the adapter
                            // position; the random-film menu item sends the same kind of index.
                            intent.putExtra("t_position", t_position);
                            startActivityForResult(intent, 104);
                            break;
                        }
                    }
                };
        // Создаём адаптер списка фильмов
        movieAdapter = new MovieAdapter(movieStore, 6, onMovieItemClickListener);
        // Указываем этому recycler view использовать в своей работе настроенный пользовательский адаптер
        recyclerView.setAdapter(movieAdapter);
        // These extras are read only after movieAdapter exists, because selectFavorites and the
        // list methods call into it.
        if (getIntent().getBooleanExtra(OPEN_FAVORITES_INTENT, false)) {
            this.selectFavorites();
        }

        // Favorites and the random list can both be requested, in which case the random list is
        // shown last and replaces favorites; the random list also takes priority over the geo
        // compilation.
        if (getIntent().getBooleanExtra(SET_RANDOM_LIST_INTENT, false)) {
            this.showRandomList();
        } else if (getIntent().getBooleanExtra(GEO_COMPILATION_LIST_INTENT, false)) {
            this.showGeoCompilation();
        }
    }

    /**
     * Codes used: 1 all, 2 favorites, 3 other apps, 4 rating, 5 reward or donate, 6 share, 7
     * random film, 11 compilations; any other code does nothing. Every call ends by closing the
     * drawer, including calls from toolbar icons while it is already closed.
     */
    private void handleMenuAction(int menuAction) {
        //Действия при нажатии на разные иконки
        switch (menuAction) {
            // Параметры при нажатии «все фильмы»
            case 1:
                movieAdapter.showAll();
                break;
            // Параметры при нажатии «избранное»
            case 2:
                movieAdapter.showFavorites();
                break;
            // Параметры при нажатии «ещё приложения разработчика»
            case 3:
                startActivity(new Intent(this, AppsActivity.class));
                break;
            // Параметры при нажатии «оценить в Google play»
            case 4:
                final RatingDialog ratingDialog = new RatingDialog();
                ratingDialog.show(getFragmentManager(), "rating");
                // The listener hides both rating entry points once a rating is made, the same
                // state initToolbar restores from AppPrefs.isAppRated on the next start.
                ratingDialog.setOnRatedListener(() -> {
                    rateAppLayout.setVisibility(View.GONE);
                    rateIcon.setVisibility(View.GONE);
                });
                break;
            //Помощь проекту
            case 5:
                // The R.bool.recycler_horizontal resource decides between the in-app rewarded
                // video and a separate donate screen.
                if (this.getResources().getBoolean(R.bool.recycler_horizontal)) {
                    //Для горизонтальной версии
                    showRewardedVideo();

                } else {
                    //Для вертикальной версии
                    startActivity(new Intent(this, DonateActivity.class));
                }

                break;
            //Содержимое подменю "Поделиться приложением"
            case 6:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Отличное приложение для просмотра фильмов \n" + getShareLink());
                startActivity(Intent.createChooser(sendIntent, "Share"));
                break;
            //Случайный фильм
            case 7:
                // This uses the same range as randomPosition().
                int t_position = new Random().nextInt(StringTable.entries.length);
                // Request code 104 is not handled in onActivityResult here; results from
                // ThirdActivity and CompilationActivity only reach the superclass.
                Intent intent = new Intent(this, ThirdActivity.class);
                intent.putExtra("t_position", t_position);
                startActivityForResult(intent, 104);
                break;
            case 11:
                //Страница с компиляциями
                startActivityForResult(new Intent(this, CompilationActivity.class), 104);
                break;
            // Code 2 is normally reached through selectFavorites, which also updates the menu
            // typefaces.
            default:
                break;
        }
        //Закрываем Drawer layout слева
        drawerLayout.closeDrawers();
    }

    //Выделяем пункт «Избранное» жирным, остальные - обычным, и показываем избранное
    private void selectFavorites() {

        resetMenuTypefaces();

        favoriteText.setTypeface(Typeface.DEFAULT_BOLD);
        handleMenuAction(2);

    }

    //Подготовка текстовых полей к изменению
    private void resetMenuTypefaces() {

        allFilmsText.setTypeface(Typeface.DEFAULT);
        favoriteText.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Does nothing unless AppConfig.geoCompilationEnabled is set. The client and callback are
     * created before checkLocation, because every path that ends in startLocationUpdates needs
     * both fields.
     */
    private void showGeoCompilation() {
        if (AppConfig.geoCompilationEnabled) {
            //Инициализируем клиент местоположения
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // The callback handles only the first location: it fills the list and then unregisters
            // itself, so later updates are ignored.
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    //Генерируем число, устанавливая зависимость от широты
                    int[] mNumbers = new int[10];
                    // Only the first location in the result is read. A latitude above 30.0 uses
                    // randomPosition and any other uses randomSouthernPosition; for example, 55.7
                    // takes the first branch and 25.0 the second.
                    if (locationResult.getLocations().get(0).getLatitude() > 30.0) {
                        for (int i = 0; i < mNumbers.length; i += 1) {
                            mNumbers[i] = randomPosition();
                        }
                    } else {
                        for (int i = 0; i < mNumbers.length; i += 1) {
                            mNumbers[i] = randomSouthernPosition();
                        }
                    }
                    // Ten positions are drawn independently, so the same index can appear more
                    // than once.
                    movieAdapter.showPositions(mNumbers);
                    //Отписываемся от обновлений местоположения после первого результата
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                }
            };
            checkLocation();
        }
    }

    /**
     * The list is stored in AppPrefs as a JSON array string together with the day of the month on
     * which it was drawn. A new list is drawn only when the stored day differs from today's day of
     * the month.
     */
    private void showRandomList() {
        //Здесь условие, чтобы список случайных фильмов был рандомным и постоянным для устройства на один день,
        //А на следующий день - другие фильмы
        int[] mNumbers = new int[10];
        // Example: drawn on the 14th, the stored list is reused for every call on the 14th and
        // replaced by the first call on the 15th.
        if (AppPrefs.getRandomListDay() != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            JSONArray jsArray = new JSONArray();
            for (int i = 0; i < mNumbers.length; i++) {
                mNumbers[i] = randomPosition();
                jsArray.put(mNumbers[i]);
            }

            // The list and its day are saved together, so the next call on the same day takes the
            // restore branch below.
            AppPrefs.setRandomList(jsArray.toString());
            AppPrefs.setRandomListDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        } else {
            try {
                // If the stored array has fewer than ten items, the remaining slots stay 0; more
                // than ten throws inside the loop and falls into the catch.
                JSONArray pref = new JSONArray(AppPrefs.getRandomList());
                for (int i = 0; i < pref.length(); i++) {
                    mNumbers[i] = pref.getInt(i);
                }
            } catch (Exception e) {
                // Any parse or index failure replaces all ten slots with new random positions.
                // These are not saved, so the next call tries the stored string again.
                e.printStackTrace();
                for (int i = 0; i < mNumbers.length; i++) {
                    mNumbers[i] = randomPosition();
                }
            }
        }
        //Отсылаем массив случайных чисел в MovieAdapter
        movieAdapter.showPositions(mNumbers);
    }

    /**
     * The dialog is anchored to the top-right corner, 56 dp down, which moves it below a
     * standard-height toolbar.
     */
    private void showOverlayDialog() {
        //Показываем окно в правом верхнем углу, если это указано в настройках
        if (AppPrefs.shouldShowOverlayDialog()) {
            final Dialog dialog = new OverlayDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // It cannot be dismissed with back or an outside tap, so closing it is left to
            // OverlayDialog itself.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.TOP | Gravity.RIGHT;
            // Clearing the dim flag keeps the list behind the dialog at full brightness.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlp.y = DensityUtils.dpToPx(56);
            window.setAttributes(wlp);
            dialog.show();
        }
    }

    /**
     * Служебные методы для помощи проекту
     */

    private void showRewardedVideo() {
        //Переходим на dialog для помощи проекту
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            // The callbacks are registered again on each request for the video. This load callback
            // is where a video that was not ready at request time leads to the prompt: it closes
            // the loading dialog and then prompts only if no prompt has been shown for this wait.
            @Override
            public void onRewardedVideoLoaded(boolean isPrecache) {

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The flag stops a second prompt when the ad network reports a load again after a
                // prompt has already been shown. It is cleared when the user asks again while the
                // video is still loading.
                if (!rewardDialogShown) {
                    // Same prompt as the already-loaded branch below: Watch shows the rewarded
                    // video, Cancel just closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SecondActivity.this);
                    builder.setMessage(SecondActivity.this.getString(R.string.watch_reward));
                    builder.setCancelable(false);
                    builder.setPositiveButton(SecondActivity.this.getString(R.string.watch), (dialog, which) -> {
                        Appodeal.show(SecondActivity.this, Appodeal.REWARDED_VIDEO);
                        dialog.dismiss();
                    });
                    builder.setNegativeButton(SecondActivity.this.getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                    });

                    Dialog dialog = builder.create();
                    try {
                        // show() is wrapped because the callback can arrive after the activity has
                        // gone, and any failure is only printed.
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set after the show attempt, even if it threw, so a repeated load report does
                    // not prompt again.
                    rewardDialogShown = true;
                }
            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                //Закрываем диалог загрузки, если видео не подгрузилось
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onRewardedVideoShown() {
            }

            @Override
            public void onRewardedVideoShowFailed() {
            }

            // The thank-you dialog is shown only when the network reports the video finished, not
            // when it is merely shown or closed.
            @Override
            public void onRewardedVideoFinished(double amount, String str) {
                //Благодарим пользователя после просмотра рекламы
                RewardThanksDialog rewardThanksDialog = new RewardThanksDialog();
                rewardThanksDialog.show(getFragmentManager(), "help_done");
            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {
            }

            @Override
            public void onRewardedVideoExpired() {
            }

            @Override
            public void onRewardedVideoClicked() {
            }
        });
        //Отображаем диалог для подтверждения о том, что готовы к просмотру рекламы
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            // A loading dialog left from an earlier request is dismissed before prompting.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The flag is set before the prompt so that a later load callback for this video does
            // not open a second prompt.
            rewardDialogShown = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(this.getString(R.string.watch_reward));
            builder.setCancelable(false);
            builder.setPositiveButton(this.getString(R.string.watch), (dialog, which) -> {
                Appodeal.show(SecondActivity.this, Appodeal.REWARDED_VIDEO);
                dialog.dismiss();
            });
            builder.setNegativeButton(this.getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
            });

            Dialog dialog = builder.create();
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //Пока видео загружается, показываем диалог загрузки
            rewardDialogShown = false;
            // The loading dialog can be cancelled by the user; the load callback still prompts
            // afterwards if the video arrives later.
            loadingDialog = LoadingDialog.newInstance();
            loadingDialog.setCancelable(true);
            loadingDialog.show(getFragmentManager(), LoadingDialog.TAG);
        }
    }

    /* Запрашиваем разрешение на местоположение, если его нет,
     * иначе запускаем получение местоположения*/
    private void requestLocationPermission() {
        // Asks for both fine and coarse location in one request under code 427; the answer is
        // handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    427
            );
        } else {
            // With permission already granted, the GPS provider state is read again here rather
            // than taken from gpsEnabled.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                startLocationUpdates();
            } else {
                connectGoogleApiClient();
            }
        }
    }

    /**
     * Zero intervals ask for updates as fast as available. This is only used for the first fix,
     * since the geo callback unregisters itself after one result.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(0);
        locationRequest.setFastestInterval(0);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * Runs after googleApiClient.connect() succeeds and checks the settings needed by the
     * locationRequest field; the answer arrives in onResult.
     */
    @Override
    public void onConnected(Bundle bundle) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onResult(Result locationSettingsResult) {

        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            // Only RESOLUTION_REQUIRED is acted on, by opening the system dialog to change
            // settings. Success and any other status do nothing here, and a failure to start the
            // dialog is swallowed.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result
                    // in onActivityResult() whether GPS is enabled or disabled
                    status.startResolutionForResult(SecondActivity.this, gpsRequestCode);
                    break;
                } catch (IntentSender.SendIntentException e) {
                    break;
                }
            default:
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the settings-resolution answer is handled; when it is OK, updates start through the
        // normal settings check in startLocationUpdates.
        if (requestCode == gpsRequestCode) {
            // Any other code than RESULT_OK, including cancel, leaves location off and shows a
            // toast only.
            if (resultCode == RESULT_OK) {
                // All required changes were successfully made
                Toast.makeText(this, "GPS enabled", Toast.LENGTH_LONG).show();
                startLocationUpdates();
            } else {
                // The user was asked to change settings, but chose not to
                Toast.makeText(this, "GPS is not enabled", Toast.LENGTH_LONG).show();
            }
        }
    }

    //Перестраиваем список при смене конфигурации
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //при смене ориентации экрана
        super.onConfigurationChanged(newConfig);
        // Applies the same choice as initToolbar, except that the horizontal phone case uses a
        // plain LinearLayoutManager here. Replacing the manager re-lays out the existing adapter.
        if (!this.getResources().getBoolean(R.bool.recycler_horizontal)) {
            if ((this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ||
                    this.getResources().getBoolean(R.bool.isTablet)) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            }
        } else {
            if (this.getResources().getBoolean(R.bool.isTablet)) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_activity);
        // Views are looked up and the screen is built only with a network connection; without one,
        // every view field stays null.
        if (ApplicationLoader.getInstance().isNetworkAvailable()) {
            recyclerView = this.findViewById(R.id.rec_view);
            toolbarLayout = findViewById(R.id.toolbar_actionbar);
            drawerLayout = findViewById(R.id.drawer_layout);
            allFilmsLayout = findViewById(R.id.all_films_layout);
            favoriteLayout = findViewById(R.id.favorite_layout);
            allFilmsText = findViewById(R.id.all_films_text);
            allFilmsText.setTypeface(Typeface.DEFAULT_BOLD);
            allFilmsText.setText(AppConfig.isFilmApp ? "Все фильмы" : "Все мультики");
            randomFilmText = findViewById(R.id.random_film_text);
            randomFilmText.setText(AppConfig.isFilmApp ? "Случайный фильм" : "Случайный мультик");
            favoriteText = findViewById(R.id.favorite_text);
            appNameText = findViewById(R.id.app_name);
            moreFilmsLayout = findViewById(R.id.more_films_layout);
            rateAppLayout = findViewById(R.id.rate_app_layout);
            watchRewardLayout = findViewById(R.id.watch_reward);
            shareAppLayout = findViewById(R.id.share_app);
            randomFilmLayout = findViewById(R.id.random_film);
            compilationsLayout = findViewById(R.id.compilations_layout);
            rateIcon = findViewById(R.id.rate_icon);
            otherAppsIcon = findViewById(R.id.other_apps_icon);
            navMenuIcon = findViewById(R.id.nav_menu_icon);
            //Инициализация тулбара и меню
            this.initScreen();
        } else {
            // Without a network the user is sent to an info screen and this activity is finished,
            // so the lifecycle methods below must tolerate unbuilt state, as onStop and onDestroy
            // do with their null checks.
            Intent intent = new Intent(this, NetDisableInfoActivity.class);
            startActivity(intent);
            this.finish();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Состояние не сохраняется
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Кнопка «домой» открывает боковое меню
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            case R.id.action_more_apps:
                startActivity(new Intent(this, AppsActivity.class));
                break;
            case R.id.rate_app:
                final RatingDialog ratingDialog = new RatingDialog();
                ratingDialog.show(getFragmentManager(), "rating");
                ratingDialog.setOnRatedListener(() -> {
                    rateIcon.setVisibility(View.GONE);
                    rateAppLayout.setVisibility(View.GONE);
                });
                break;
        }
        // Home opens the drawer and consumes the event. The other handled items still return the
        // superclass result after acting.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true with no inflated items leaves this options menu empty.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 427:
                // Only the first permission, fine location, is checked. An empty result array,
                // which happens when the request is interrupted, is ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // gpsEnabled comes from checkLocation, so after a grant on a device where GPS
                    // was off, the settings prompt path runs.
                    if (gpsEnabled) {
                        startLocationUpdates();
                    } else {
                        connectGoogleApiClient();
                    }
                }
        }
    }

    /**
     * The banner is attached to the layout's Appodeal banner view each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.show(this, Appodeal.BANNER_VIEW);
    }

    /**
     * The client is disconnected only if it was built and is connected; a pending settings check
     * is not restarted when the screen returns.
     */
    @Override
    public void onStop() {
        super.onStop();

        //Отключаем GoogleAPI
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Отписываемся от обновлений, если экран закрыт до первого результата
        if (fusedLocationClient != null) {
            // Removes the callback in case the screen closes before the first location arrives;
            // after a first result this repeats a removal the callback already made.
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * The returned store page is appended after a newline to the share text in handleMenuAction
     * case 6.
     */
    private String getShareLink() {
        return "https://play.google.com/store/apps/details?id=com.client.sov.thriller";
    }
}
