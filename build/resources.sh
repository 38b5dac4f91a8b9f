#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AAR and apklib dependencies that
# dependency:copy-dependencies put in <build dir>/aars, puts their classes on the class path
# (<build dir>/classes), and runs Debian's aapt over the app's and the libraries' resources: it writes
# com.mirodex.R, every library's R and the resource file that Robolectric loads.
set -e
T=${1:-target}
rm -rf $T/aar && mkdir -p $T/aar $T/classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
for f in $T/aars/*; do
  d=$T/aar/$(basename "${f%.*}")
  unzip -qo "$f" -d "$d"
  # (the apklib's sources are compiled with the app; its old libs/ jar stays out)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ "${f##*.}" = apklib ]; then break; fi
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.mirodex
END
