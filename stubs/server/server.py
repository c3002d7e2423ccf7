#!/usr/bin/env python3
"""Stand-in for the app's own server, which is not part of this project.

Answers each module/method token that RequestSender posts to /<module>/<method>, in the reply
format ServerResponseUtils reads ({"status", "errorCode", "message", "data"}), from the files in
data/ and from what it is sent; serves the guide pages and the software download (with Range).
Run: python3 stubs/server/server.py [port]   (default 8089, on 127.0.0.1 only)
"""
import base64, json, os, sys, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
CONFIG = json.load(open(os.path.join(DATA, "server.json"), encoding="utf-8"))
cars = []


def read(name, mode="r"):
    with open(os.path.join(DATA, name), mode, **({} if "b" in mode else {"encoding": "utf-8"})) as f:
        return f.read()


def ok(message=None, data=None):
    return {"status": 0, "errorCode": 0, "message": message, "data": data}


def error(code):
    return {"status": 1, "errorCode": code}


def pictures(params):
    return ok(data=[{"pic": base64.b64encode(read(p["file"], "rb")).decode(), "time": p["time"]}
                    for p in CONFIG["pictures"]])


def select_number(params):
    numbers = CONFIG["numbers"].get(params.get("carType", ""))
    if numbers is None:
        return {"status": 0, "errorCode": 2}
    return ok("%d numbers are open for %s cars: %s" % (len(numbers), params["carType"], ", ".join(numbers)))


def update_car(params):
    required = ("cardType", "identityCard", "vin", "typeCode", "plateNumber", "model")
    if any(not params.get(k) for k in required):
        return {"status": 0, "errorCode": 2}
    cars.append(params)
    return ok("The information of %s (%s, %s) is saved: %d cars on record." % (
        params["plateNumber"], params["cardType"], params["typeCode"], len(cars)))


ROUTES = {
    "st/rv": lambda p: ok(str(CONFIG["restrictVersion"])),
    "st/rf": lambda p: read("number_restrict_protocol.xml"),
    "st/hd": lambda p: read("holiday_date.xml"),
    "ps/pm": lambda p: CONFIG["push"],
    "hq/nw": lambda p: ok(data=CONFIG["roadPoints"]),
    "iw/tr": lambda p: ok(data=CONFIG["highways"]),
    "hq/qe": pictures,
    "sn/gd": lambda p: ok(CONFIG["guide"]),
    "sn/sb": select_number,
    "rw/ne": update_car,
    "vs/vi": lambda p: ok(data={"version": CONFIG["version"], "fileName": CONFIG["fileName"]}),
}


def download_bytes():
    return bytes(i % 251 for i in range(CONFIG["fileSize"]))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def reply(self, code, body, type="application/json; charset=utf-8", headers=()):
        self.send_response(code)
        self.send_header("Content-Type", type)
        self.send_header("Content-Length", str(len(body)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        return body

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        params = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        route = ROUTES.get(self.path.strip("/"))
        answer = route(params) if route else error(3)
        text = answer if isinstance(answer, str) else json.dumps(answer, ensure_ascii=False)
        self.wfile.write(self.reply(200, text.encode("utf-8")))

    def do_GET(self):
        path = unquote(self.path.split("?")[0])
        if path.startswith("/guide/") and os.path.isfile(os.path.join(DATA, path[1:])):
            self.wfile.write(self.reply(200, read(path[1:]).encode("utf-8"), "text/html; charset=utf-8"))
        elif path == "/download/" + CONFIG["fileName"]:
            self.download()
        else:
            self.wfile.write(self.reply(404, b""))

    def download(self):
        data = download_bytes()
        start = 0
        ranged = self.headers.get("Range", "")
        if ranged.startswith("bytes="):
            start = int(ranged[6:].split("-")[0] or 0)
            if start >= len(data):
                self.wfile.write(self.reply(416, b"", headers=[("Content-Range", "bytes */%d" % len(data))]))
                return
        part = data[start:]
        headers = [("Content-Range", "bytes %d-%d/%d" % (start, len(data) - 1, len(data)))] if ranged else []
        self.reply(206 if ranged else 200, part, "application/vnd.android.package-archive", headers)
        try:
            for i in range(0, len(part), 16384):
                self.wfile.write(part[i:i + 16384])
                self.wfile.flush()
                time.sleep(CONFIG["downloadDelay"])
        except (BrokenPipeError, ConnectionResetError):
            pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
