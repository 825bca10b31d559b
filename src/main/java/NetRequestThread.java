/**
 * Downloads the given URL on a new thread started by the constructor and passes the result to the
 * canvas's loadScores. It sets awaitingResponse before the download. It reports "OK" with the
 * stored result code on success, or "NetEx" plus the exception text with code 0 if the download or
 * loadScores throws.
 */
public class NetRequestThread implements Runnable {
    
    public String url;
    public int resultCode;
    public Thread thread;
    public SnowboardCanvas callback;
    
    public NetRequestThread (String urlParam, SnowboardCanvas callbackParam, int resultCodeParam) {
        callback = callbackParam;
        url = urlParam;
        resultCode = resultCodeParam;
        
        if (thread == null) {
            thread = new Thread (this);
            thread.start();
        }
    }
    
    public void run() {
        callback.awaitingResponse = true;
        
        try {
            callback.loadScores(callback.snowboard.download(url));
        } catch (Exception e) {
            callback.onServerResponse("NetEx "+e, 0);
            return;
        }

        callback.onServerResponse("OK", resultCode);
    }
}
