#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (no Gradle, no Android SDK):
# unpack the AARs, make resources.ap_ and every R class with Debian's aapt, build the JNI library.
# Called by the pom in generate-sources: prepare-android.sh <target dir> <java home>
set -euo pipefail
target=$1; java_home=$2
root=$(cd "$(dirname "$0")/.." && pwd)
src=$root/src/main

# Sources: the app's, and the stand-ins of stubs/android for what no registry serves.
rm -rf "$target/staged-src"; mkdir -p "$target/staged-src"
cp -r "$src/java/." "$root/stubs/android/." "$target/staged-src/"

# AARs: classes into target/classes (on every classpath), resources rewritten for aapt v1.
aar_dir=$target/aar; mkdir -p "$aar_dir" "$target/classes"
res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); out=$aar_dir/$name
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"; unzip -q -o "$aar" -d "$out"
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class'
    done
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<attr (format="[^"]*" )(name="android:[^"]*")#<attr \2#g' \
        -e 's#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' \
        -e '/<attr name="android:lStar" *\/>/d' {} +
      find "$out/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      find "$out/res" -path '*/color*' -name '*.xml' -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
    fi
    touch "$out/.done"
  fi
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done

# Resources and R classes.
gen=$target/staged-src
assets=(); [ -d "$src/assets" ] && assets=(-A "$src/assets")
aapt package -f -m --auto-add-overlay -M "$src/AndroidManifest.xml" -S "$src/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

# Robolectric finds the app through this file on the test classpath.
conf=$target/robolectric-config/com/android/tools; mkdir -p "$conf"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.raldanex.wenjiansaomiaowang\n' \
  "$src/AndroidManifest.xml" "$target/resources.ap_" > "$conf/test_config.properties"

# native-lib for this machine.
mkdir -p "$target/native"
gcc -O2 -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" -o "$target/native/libnative-lib.so" "$src"/cpp/*.c* -lm
