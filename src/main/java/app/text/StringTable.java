/*
 * Holds the app's films as two parallel public arrays: entries[i] is a title and links[i] is the
 * address loaded for it, here a YouTube search for the title's words joined by '+'. MovieStore
 * uses entries as its titles, and ThirdActivity reads both arrays at the index passed as
 * t_position.
 */
package app.text;

/**
 * The films of the app: entries holds the titles and links the player address of the film with
 * the same index, so both arrays have the same length.
 */
public class StringTable {
    /**
     * Twelve titles in the order of the all-films list. An index into this array is the film id
     * the rest of the app passes around, so reordering it changes which link each index opens.
     */
    public static final String[] entries = {
            "Место встречи изменить нельзя",
            "Семнадцать мгновений весны",
            "Приключения Шерлока Холмса и доктора Ватсона",
            "Вариант «Омега»",
            "Мёртвый сезон",
            "Щит и меч",
            "Пираты XX века",
            "Десять негритят",
            "Ларец Марии Медичи",
            "Петровка, 38",
            "Противостояние",
            "ТАСС уполномочен заявить"
    };

    /**
     * Needs one link per title at the same index. If there are fewer links than titles,
     * ThirdActivity throws ArrayIndexOutOfBoundsException for the titles at the end.
     */
    public static final String[] links = {
            "https://www.youtube.com/results?search_query=Место+встречи+изменить+нельзя",
            "https://www.youtube.com/results?search_query=Семнадцать+мгновений+весны",
            "https://www.youtube.com/results?search_query=Приключения+Шерлока+Холмса+и+доктора+Ватсона",
            "https://www.youtube.com/results?search_query=Вариант+«Омега»",
            "https://www.youtube.com/results?search_query=Мёртвый+сезон",
            "https://www.youtube.com/results?search_query=Щит+и+меч",
            "https://www.youtube.com/results?search_query=Пираты+XX+века",
            "https://www.youtube.com/results?search_query=Десять+негритят",
            "https://www.youtube.com/results?search_query=Ларец+Марии+Медичи",
            "https://www.youtube.com/results?search_query=Петровка,+38",
            "https://www.youtube.com/results?search_query=Противостояние",
            "https://www.youtube.com/results?search_query=ТАСС+уполномочен+заявить"
    };
}
