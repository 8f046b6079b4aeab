#!/bin/bash
# Run by Maven at generate-sources. Unpacks the AARs that the pom copied into target/aar, puts their
# classes in target/classes (the tests' monitor in target/test-classes), links the app's resources
# with theirs by Debian's aapt into R classes and target/resources.ap_, and compiles the R classes.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/x $T/gen
mkdir -p $T/x $T/gen $T/classes $T/test-classes
res=()
packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    classes=$T/classes
    [[ $name == monitor-* ]] && classes=$T/test-classes
    unzip -qo "$aar" -d $T/x/$name
    [ -f $T/x/$name/classes.jar ] && unzip -qo $T/x/$name/classes.jar -x 'META-INF/*' -d $classes
    [ $classes = $T/test-classes ] && continue
    [ -d $T/x/$name/res ] && res+=(-S $T/x/$name/res)
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/x/$name/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
