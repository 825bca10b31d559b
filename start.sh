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
java -Dhttp.proxyHost=localhost -Dhttp.proxyPort="$port" \
    -cp target/microemulator.jar:target/niniboard.jar org.microemu.app.Main target/niniboard.jar
