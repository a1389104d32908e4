/*
 * Starts the Python script as a child process on port 0 and blocks on its first output line, whose
 * text after "listening " becomes baseUrl; close kills the process and waits for it.
 */
package art.dinkel.unjudge

// Runs stubs/openrouter_stub.py on a free loopback port for one test.
class StubServer : AutoCloseable {
    private val process = ProcessBuilder("python3", "stubs/openrouter_stub.py", "0").start()
    val baseUrl: String = process.inputStream.bufferedReader().readLine().substringAfter("listening ")

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
