#!/bin/bash
# Called by exec-maven-plugin (generate-sources). Unpacks the AARs that maven-dependency-plugin
# copied to target/aar/<scope>/, puts each classes.jar into target/classes (test scope: test-classes),
# then runs Debian's aapt over app (+ variant overlay) + library res: R.java for the app and every
# library package, plus target/resources.ap_ for Robolectric's binary resource mode.
set -euo pipefail
variant=${1:-main}; t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res); pkgs=()
[ "$variant" != main ] && res=(-S "src/$variant/res" "${res[@]}")   # first -S wins
for aar in "$t"/aar/*/*.aar; do
  d="$t/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  out="$t/classes"; [[ "$aar" == "$t/aar/test/"* ]] && out="$t/test-classes"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [[ "$aar" == "$t/aar/test/"* ]] && continue
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")   # aapt v1 lacks aapt2's <id name=".."/> shorthand:
  sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
