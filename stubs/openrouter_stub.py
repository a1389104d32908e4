"""Stand-in for the OpenRouter API (models list and chat completions) for local runs and tests; not OpenRouter.

Usage: python3 stubs/openrouter_stub.py [PORT]   (PORT 0 or omitted = any free port)
Prints one line "listening http://127.0.0.1:<port>/api/v1", then serves until killed.
Only 127.0.0.1 is bound; nothing is sent anywhere else.
"""
import json
import re
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

MODELS = [
    {"id": "stub/free-small", "name": "Stub Free Small", "context_length": 8192,
     "pricing": {"prompt": "0", "completion": "0"}, "created": 1704067200},
    {"id": "stub/free-large", "name": "Stub Free LARGE", "context_length": 131072,
     "pricing": {"prompt": "0", "completion": "0"}, "created": 1719792000},
    {"id": "stub/paid-fast", "name": "stub Paid Fast", "context_length": 32768,
     "pricing": {"prompt": "0.000001", "completion": "0.000002"}, "created": 1711929600},
    {"id": "stub/paid-smart", "name": "Stub paid SMART", "context_length": 200000,
     "pricing": {"prompt": "0.000003", "completion": "0.000015"}, "created": 1727740800},
]
MODEL_IDS = {m["id"] for m in MODELS}

CONTEXT_WORDS = [
    (("arbeit", "work", "job", "kollege"), "WORK"),
    (("familie", "family"), "FAMILY"),
    (("freund", "friend"), "FRIENDSHIP"),
    (("dating", "date", "beziehung"), "DATING"),
    (("grenze", "boundary"), "BOUNDARIES"),
]

# Per language: title, situation, neutral keyword, and (text, explanation) for the
# observable option, the story option and the reactive option.
TEXTS = {
    "de": {
        "title": "Übung: {kw}", "no_kw": "Alltagsmoment", "word": "Alltag",
        "situation": "Du bekommst eine kurze, unklare Nachricht zum Thema {kw} "
                     "und weißt noch nicht, wie sie gemeint ist.",
        "fact": ("Zum Thema {k} kam eine kurze Nachricht; mehr weiß ich noch nicht.",
                 "Das bleibt bei dem, was sich tatsächlich beobachten lässt."),
        "story": ("Die kurze Nachricht zu {k} zeigt, dass man mich nicht ernst nimmt.",
                  "Das unterstellt eine Absicht, die niemand bestätigt hat."),
        "reactive": ("Ich antworte sofort scharf oder spreche {k} nie wieder an.",
                     "Das folgt dem ersten Impuls, statt erst nachzufragen."),
    },
    "en": {
        "title": "Exercise: {kw}", "no_kw": "everyday moment", "word": "everyday life",
        "situation": "You get a short, unclear message about {kw} "
                     "and don't know yet how it was meant.",
        "fact": ("A short message about {k} arrived; I don't know more yet.",
                 "This stays with what can actually be observed."),
        "story": ("The short message about {k} shows they don't take me seriously.",
                  "This assumes an intent that nobody has confirmed."),
        "reactive": ("I reply sharply right away or never bring up {k} again.",
                     "This follows the first impulse instead of asking first."),
    },
}
TRAPS = {"fact": "BALANCED", "story": "MIND_READING", "reactive": "REACTIVE_RESPONSE"}
# Which option answers each area's prompt; the calm, observable one for all others.
TRAINED = {"JUDGMENT": "story", "CERTAINTY": "story", "REACTIVE_RESPONSE": "reactive"}


def line_value(text, key):
    match = re.search(r"^\s*" + key + r":(.*)$", text, re.M)
    return match.group(1).strip() if match else None


def build_exercise(system, user, order):
    lang = "de" if "Deutsch" in system else "en"
    t = TEXTS[lang]
    stems = dict(re.findall(r"^\s*([A-Z_]+): (.+)$", system, re.M))
    keywords = [k.strip() for k in (line_value(user, "Keywords") or "").split(",") if k.strip()]
    kw = ", ".join(keywords)
    first = keywords[0] if keywords else t["word"]
    context = next((ctx for k in keywords for words, ctx in CONTEXT_WORDS
                    if any(w in k.lower() for w in words)), "EVERYDAY")
    questions = []
    for i, area in enumerate(a.strip() for a in order.split(",") if a.strip()):
        trained = TRAINED.get(area, "fact")
        options = [{"text": t[kind][0].format(k=first), "trained": kind == trained,
                    "trap": TRAPS[kind], "explanation": t[kind][1]}
                   for kind in ("fact", "story", "reactive")]
        options = options[i % 3:] + options[:i % 3]  # so the trained one moves around
        questions.append({"area": area, "prompt": stems.get(area, area), "options": options})
    return {
        "title": t["title"].format(kw=kw or t["no_kw"]),
        "situation": t["situation"].format(kw=kw or t["word"]),
        "context": context, "trigger": "UNCLEAR_MESSAGE", "primaryTrap": "MIND_READING",
        "questions": questions,
    }


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send_json(self, status, obj):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def error(self, status, message):
        self.send_json(status, {"error": {"message": message}})

    def do_GET(self):
        if self.path.split("?")[0] == "/api/v1/models":
            self.send_json(200, {"data": MODELS})
        else:
            self.error(404, "not found")

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length)
        if self.path.split("?")[0] != "/api/v1/chat/completions":
            return self.error(404, "not found")
        if not re.match(r"^Bearer\s+\S", self.headers.get("Authorization", "")):
            return self.error(401, "missing API key")
        try:
            body = json.loads(raw.decode("utf-8"))
            model = body["model"]
            messages = body["messages"]
            system = "\n".join(m["content"] for m in messages if m.get("role") == "system")
            user = "\n".join(m["content"] for m in messages if m.get("role") == "user")
        except (ValueError, KeyError, TypeError, AttributeError):
            return self.error(400, "bad request body")
        if model not in MODEL_IDS:
            return self.error(404, "unknown model")
        order = line_value(user, "Order")
        if order:
            content = json.dumps(build_exercise(system, user, order), ensure_ascii=False)
        else:
            content = user.rsplit(":", 1)[-1].strip()
        self.send_json(200, {
            "id": "stub-%d" % int(time.time() * 1000), "model": model,
            "choices": [{"index": 0, "message": {"role": "assistant", "content": content},
                         "finish_reason": "stop"}],
        })


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 0
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("listening http://127.0.0.1:%d/api/v1" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
