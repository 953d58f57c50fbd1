#!/bin/bash
# The start: the replacement server and the app under Robolectric (App, then the launcher activity).
# bash start.sh [steps file] [screenshot folder]   (prints the top window's texts and writes a PNG after each step)
set -e
cd "$(dirname "$0")"
T=${BUILD_DIR:-target}
[ -d "$T/test-classes/com/solnevik/bodiihealth/start" ] || mvn -B -q -Dbuild.dir="$PWD/$T" test-compile
[ -f "$T/start-cp.txt" ] || mvn -B -q -Dbuild.dir="$PWD/$T" dependency:build-classpath -Dmdep.outputFile="$T/start-cp.txt"
exec java -Xmx4g -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -cp "$T/test-classes:$T/classes:$(cat "$T/start-cp.txt")" \
  com.solnevik.bodiihealth.start.Start "$@"
