#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs that Maven copied to target/aar, puts their classes
# on the class path (target/classes, or target/test-classes for test-only AARs) and runs aapt over the app's
# resources and every AAR's: R for the app, its modules and the AAR packages, R2 for the modules, and
# target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
MODULES="www.school.login www.school.personal www.school.schoolcard www.school.courseware www.school.testpaper www.school.vitasphere"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar/x"
res=()
packages="$(echo $MODULES | tr ' ' ':'):com.fenvero.yunmall.projectcore"

unpack() { # $1 = aar, $2 = classes dir
    local dir=$T/aar/x/$(basename "$1" .aar)
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit 11: the jar has no META-INF to leave out
        [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    fi
}

for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do
    [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

gen=$T/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets -J "$gen" \
    --extra-packages "$packages" -F "$T/resources.ap_"

for module in $MODULES; do
    dir=$gen/${module//.//}
    sed 's/\bclass R\b/class R2/' "$dir/R.java" > "$dir/R2.java"
done
