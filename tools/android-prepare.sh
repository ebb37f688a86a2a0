#!/usr/bin/env bash
# Android steps that Maven has no plugin for here, run by the pom in generate-sources:
# unpacks each AAR (its classes.jar into target/classes), runs Debian's aapt over the app's
# resources and the AARs' res/ to write R.java and the resource package, and writes the
# test_config.properties that Robolectric's binary resource mode reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="${1:-$base/target}"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/android" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$t"/aar-files/*.aar; do
  n=$(basename "$a" .aar); d="$t/aar/$n"
  if [ ! -f "$d/AndroidManifest.xml" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$t/classes" >/dev/null 2>&1 || [ $? -eq 11 ]; fi
  done
  # AndroidX comes in only for EasyPermissions' classes; its resources would twin the support library's.
  if [[ "$n" != androidx.* ]] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/android/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_custom_package=com.garreria.zjrnewapp
PROPS
