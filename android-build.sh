#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# into target/aars/main (compile scope) and target/aars/test (test-only, e.g. androidx.test:monitor).
#  1. unzips each AAR into target/aar/{main,test}/<groupId.artifactId-version>/ and its classes.jar
#     (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#  2. runs Debian's aapt (v1) on src/main/res + every main AAR's res/ -> R.java for the app package and
#     for every library package (target/generated-sources/r) + target/resources.ap_
#  3. writes com/android/tools/test_config.properties (Robolectric binary resources) into target/test-classes
set -euo pipefail
cd "${1:-.}"
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for scope in main test; do
  rm -rf "$T/aar/$scope"
  mkdir -p "$T/aar/$scope"
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    unzip -qo "$aar" -d "$T/aar/$scope/$(basename "$aar" .aar)"
  done
done

unpack_classes() {   # $1 = unpacked-AAR tree, $2 = classes dir
  mkdir -p "$2"
  find "$1" -maxdepth 3 \( -name classes.jar -o -path '*/libs/*.jar' \) | sort | while read -r jar; do
    unzip -qo "$jar" -d "$2"
  done
}
unpack_classes "$T/aar/main" "$T/classes"
unpack_classes "$T/aar/test" "$T/test-classes"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP_PKG=$(pkg_of src/main/AndroidManifest.xml)
args=(-M src/main/AndroidManifest.xml -S src/main/res)   # first -S wins: app res override library res
pkgs=()
while read -r manifest; do
  dir=$(dirname "$manifest")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  p=$(pkg_of "$manifest")
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
done < <(find "$T/aar/main" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | sort)
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" "${args[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cfg="$T/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
