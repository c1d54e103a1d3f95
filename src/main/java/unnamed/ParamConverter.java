package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Makes a voice command's arguments fit to be sent as the parameters of a scheme URI.
 */
public class ParamConverter {

    public static String convert(String args) throws UnsupportedEncodingException {
        return URLEncoder.encode(args, "UTF-8");
    }
}
