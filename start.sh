#!/usr/bin/env bash
# The start command (README, "Start"): builds when a source changed, then runs the app under Robolectric
# (src/host/java/host/AppHost.java) and takes commands on standard input.
set -euo pipefail
cd "$(dirname "$0")"
cp=target/classpath.txt
if [ ! -f $cp ] || [ -n "$(find pom.xml excluded-sources.txt build src stubs -newer $cp | head -1)" ]; then
  mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=$cp </dev/null >&2
fi
# The app's data (and the key store stand-in's keys) are kept in target/host-* between starts; --fresh starts as a first run.
if [ "${1:-}" = --fresh ]; then rm -rf target/host-data target/host-keystore; shift; fi
exec java --add-opens java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat $cp)" -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native -Drobolectric.createActivityContexts=true -Dhost.data=target/host-data \
  -Dstubs.keystore.file=target/host-keystore \
  -Dlanrevan.signingKey="${LANREVAN_SIGNING_KEY:-stand-in-signing-key}" host.AppHost "$@"
