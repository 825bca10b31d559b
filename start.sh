#!/usr/bin/env bash
# Builds NiniBoard and starts it in MicroEmulator's window, with the score server stand-in
# (stubs/score-server) on this machine; the game's HTTP requests reach it as a proxy.
set -e
cd "$(dirname "$0")"
port=${SCORE_PORT:-8090}
mvn -q package -DskipTests
java stubs/score-server/ScoreServer.java "$port" &
server=$!
trap 'kill $server' EXIT
# While a MIDlet starts, MicroEmulator looks its images up through java.lang.Class until the MIDlet
# is marked current; on Java 9+ that finds only java.base's resources, so the images are patched in.
java -Dhttp.proxyHost=localhost -Dhttp.proxyPort="$port" --patch-module java.base=src/main/resources \
    -cp target/microemulator.jar:target/niniboard.jar org.microemu.app.Main target/niniboard.jar
