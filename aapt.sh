#!/usr/bin/env bash
# Build step run by Maven (pom.xml, exec-maven-plugin): unpacks the aars that maven-dependency-plugin copied to
# target/aars, compiles src/main/res with their resources through Debian's aapt into target/resources.ap_, writes
# the R classes (the app's and each library package's) and points Robolectric at the resources and the manifest.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r" "$T/rtxt"
mkdir -p "$T/aar" "$T/classes/com/android/tools" "$T/generated-sources/r" "$T/rtxt"
res=()
for a in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 reads neither <id name=..>, a format on a redefined android: attribute, nor a forward @id/ reference
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"/<item type="id" name="\1"/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    cat "$d/R.txt" >> "$T/rtxt/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --output-text-symbols "$T"
# Each library's R class: the names of its R.txt with the ids aapt gave them
for f in "$T"/rtxt/*; do
  pkg=$(basename "$f")
  mkdir -p "$T/generated-sources/r/${pkg//.//}"
  awk -v pkg="$pkg" 'FNR == NR { keep[$2 " " $3]; next }
    ($2 " " $3) in keep { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (t in body) print "  public static final class " t " {\n" body[t] "  }"
      print "}" }' "$f" "$T/R.txt" > "$T/generated-sources/r/${pkg//.//}/R.java"
done
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/classes/com/android/tools/test_config.properties"
