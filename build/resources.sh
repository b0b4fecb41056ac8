#!/usr/bin/env bash
# Unpacks the support-library AARs onto the class path and runs aapt once: it generates R for the app and the
# support packages from src/main/res and the AARs' res, and packages the resources for Robolectric's binary mode.
set -euo pipefail
target=$1 framework=$2
aar=$target/aar classes=$target/classes
mkdir -p "$classes" "$target/test-classes" "$target/generated-sources/r" "$target/test-config/com/android/tools"
res=(-S src/main/res) packages=()
for f in "$aar"/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for f in "$target"/test-aar/*.aar; do
  [ -e "$f" ] || continue
  d=${f%.aar}
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/test-classes"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=cn.garnera.tool.market
PROPS
