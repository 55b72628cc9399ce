set -e
npm i
L=target/lib
mvn -q dependency:copy-dependencies -DoutputDirectory=$L
C=node_modules/@capacitor/android/capacitor/src/main
for a in $L/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id /<item type="id" /' $L/*/res/values/values.xml
mkdir -p target/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $L/android-all-*.jar -S src/main/res -S $C/res $(ls -d $L/*/res | sed 's/^/-S /') -A src/main/assets -A $C/assets -F target/app.apk -J target/gen --custom-package com.getcapacitor.android --extra-packages $(sed -n 's/.*package="\([^"]*\).*/\1/p' $L/*/AndroidManifest.xml | paste -sd:)
CP=target/classes:src/test/resources:$(ls $L/*.jar $L/*/classes.jar | paste -sd:)
javac -d target/classes -cp $CP $(find src target/gen $C/java -name '*.java')
java -cp $CP org.junit.runner.JUnitCore com.garronex.run.MainActivityTest
