import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * The share post, in its own thread: the status text with the user name and password, sent as a
 * form (POST, application/x-www-form-urlencoded: user, password, status) to the address of the
 * JAD property BowlerState.SERVER_PROPERTY. The HTTP status and the answer's bytes go to
 * CricketGame.onTransferComplete (status 0 and no bytes when no answer came; no bytes when the
 * answer's body cannot be read, as for a refusal in MicroEmulator).
 */
public class BackgroundTask implements Runnable {
    private final CricketGame cg;
    private final String url;
    private final String body;
    /** The answer's length: its Content-Length, or the bytes read when none is given. */
    public int responseLength;

    public BackgroundTask(CricketGame cg, String url, String user, String password, String status) {
        this.cg = cg;
        this.url = url;
        body = "user=" + encode(user) + "&password=" + encode(password) + "&status=" + encode(status);
    }

    public void start() {
        new Thread(this).start();
    }

    public void run() {
        int status = 0;
        byte[] data = null;
        HttpConnection c = null;
        try {
            c = (HttpConnection) Connector.open(url);
            c.setRequestMethod(HttpConnection.POST);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] out = body.getBytes("UTF-8");
            c.setRequestProperty("Content-Length", String.valueOf(out.length));
            OutputStream os = c.openOutputStream();
            os.write(out);
            os.close();
            status = c.getResponseCode();
            InputStream in = c.openInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                answer.write(b);
            }
            in.close();
            data = answer.toByteArray();
            responseLength = c.getLength() >= 0 ? (int) c.getLength() : data.length;
        } catch (IOException e) {
            System.out.println("share post: " + e);
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (IOException e) {
            }
        }
        // Under the game's lock, so the frame reads the answer whole (updateShareScreen).
        synchronized (cg) {
            cg.onTransferComplete(status, data);
        }
    }

    /** Form encoding of UTF-8 text: letters and digits as they are, every other byte as %XX. */
    static String encode(String s) {
        StringBuffer sb = new StringBuffer();
        byte[] b;
        try {
            b = s.getBytes("UTF-8");
        } catch (IOException e) {
            b = s.getBytes();
        }
        for (int i = 0; i < b.length; i++) {
            int c = b[i] & 0xff;
            if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9') {
                sb.append((char) c);
            } else {
                sb.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
            }
        }
        return sb.toString();
    }
}
