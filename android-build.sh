#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies onto the class paths,
# compiles the resources with Debian's aapt into target/resources.ap_, writes the library R classes
# into $1 and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
gen="$1"
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$gen" "$target/aars"
mkdir -p "$gen" "$target/aars" "$target/classes" "$target/test-classes" "$target/assets"

res_args=()
packages=()
unpack() { # aar, destination of its classes
    local aar="$1" dir="$target/aars/$(basename "$1" .aar)"
    mkdir -p "$dir" && (cd "$dir" && jar xf "$(realpath "$aar")")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then j=$(realpath "$j"); (cd "$2" && jar xf "$j"); fi
    done
    rm -rf "$2/META-INF"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 does not know these newer forms
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
            's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$dir/AndroidManifest.xml")")
    fi
}
runtime=$(tr ':' '\n' < "$target/aar-runtime.txt")
for aar in $runtime; do unpack "$aar" "$target/classes"; done
for aar in $(tr ':' '\n' < "$target/aar-test.txt"); do
    grep -qxF "$aar" <<< "$runtime" || unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen" -F "$target/resources.ap_"

# The given R classes stay; their generated twins go, once every constant they share has the same number.
for given in $(cd src/main/java && find . -name R.java); do
    [ -f "$gen/$given" ] || continue
    perl -e '
        sub read_r { my %c; my $type; open my $f, "<", shift or die;
            while (<$f>) { $type = $1 if /class (\w+)/; $c{"$type.$1"} = $2 if /int (\w+)\s*=\s*(0x[0-9a-f]+|\d+);/ }
            return %c }
        my %given = read_r($ARGV[0]); my %made = read_r($ARGV[1]); my $bad = 0;
        for (sort keys %given) { next unless exists $made{$_};
            my $m = $made{$_} =~ /^0x/ ? hex($made{$_}) : $made{$_};
            if ($m != $given{$_}) {
                print STDERR "R mismatch in $ARGV[0]: $_ is $given{$_}, aapt made $made{$_}\n"; $bad = 1 } }
        exit $bad' "src/main/java/$given" "$gen/$given"
    rm "$gen/$given"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_merged_assets=$PWD/$target/assets
android_custom_package=id.callaro.app.skynetwork
EOF
