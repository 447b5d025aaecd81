#!/bin/bash
# Run by the build (pom.xml, generate-sources): puts each AAR's classes on the class paths and
# links the app's resources with the AARs' into target/app.apk, the resources Robolectric reads.
set -e
cd target
rm -rf aar-x gen && mkdir -p classes gen aar-x
res=() pkgs=()
for a in aar/*.aar; do
  n=$(basename "$a" .aar) && d=aar-x/$n
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -qo "$d/classes.jar" -d classes
    # Kotlin finds top-level functions through these files: each keeps a name of its own
    for m in $(unzip -Z1 "$d/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null); do mv "classes/$m" "classes/META-INF/$n.kotlin_module"; done
  fi
  if [ -d "$d/res" ]; then
    # Debian's aapt (Android 10) reads no <id> tag, no API 31+ folder and no android:lStar
    rm -rf "$d"/res/*-v31 "$d"/res/*-v34
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/ android:lStar="[^"]*"//g' -e '/name="android:lStar"/d' {} +
    res+=(-S "$d/res") && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F app.apk
# the app's own R class is the committed one
rm -r gen/com/example/myapplication
javac -nowarn -d classes $(find gen -name R.java)
