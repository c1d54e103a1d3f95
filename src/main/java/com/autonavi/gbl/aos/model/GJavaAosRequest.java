/*
 * Collects the parts of one HTTP request (method, net pool, timeout, target address, query
 * parameters, signature key list, headers and an optional POST body) through setters that log an
 * error and leave the field unchanged when given null, empty or unknown values. check() requires a
 * non-empty combined address and then rebuilds three cached strings from the collections: the
 * '&'-joined query, the concatenated signature values and the header block. setIP must run before
 * setPath for the path to reach the combined address.
 */
package com.autonavi.gbl.aos.model;

import android.util.Log;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@JniDto
public class GJavaAosRequest
{
    /**
     * Integer codes for the net pool; setNetPoolType accepts only these three values.
     */
    static public class EGAOSNETPOOLTYPE
    {
        public static final int AOS_NETPOOLTYPE_LOW    =   0;
        public static final int AOS_NETPOOLTYPE_NORMAL =   1;
        public static final int AOS_NETPOOLTYPE_HIGH   =   2;
    }

    /**
     * Request method codes; setHttpReqMethod rejects any other value, and setHttpPostBody forces
     * POST.
     */
    static public class EGHTTPREQMETHOD
    {
        public static final int EGHTTPREQMETHOD_GET =  0;
        public static final int EGHTTPREQMETHOD_POST=  1;
    }

    /**
     * Data processing codes accepted by setDataProcessType.
     */
    static public class EGAOSDATAPROCESSTYPE
    {
        public static final int DATA_PROCESS_DEFAULT =  0;
        public static final int DATA_PROCESS_CUSTOM  =  1;
    }

    private int mDataProcessType = EGAOSDATAPROCESSTYPE.DATA_PROCESS_DEFAULT;
    /**
     * Defaults to POST, and setHttpPostBody resets it to POST whenever a non-empty body is given.
     */
    private int mHttpReqMethod = EGHTTPREQMETHOD.EGHTTPREQMETHOD_POST;
    private int mNetPoolType = EGAOSNETPOOLTYPE.AOS_NETPOOLTYPE_NORMAL;
    /**
     * Timeout in milliseconds, 30000 (30 s) unless setTimeOut is given a value of zero or more.
     */
    private int mTimeOutMS = 30000;

    private String mIPUnicode = null;
    private String mPathUnicode = null;
    /**
     * Full target address; set by setIP, extended by setPath or replaced by setIPAndPath, and the
     * only field check() requires.
     */
    private String mIPAndPathUnicode = null;
    /**
     * Cached strings rebuilt on each call of their getters and by check(); until then they hold
     * null or the result of the previous build.
     */
    private String mStrReqParams;
    private String mStrSign;
    private String mStrHttpReqHeader;

    private HashMap<String, String> mMapReqParamsUnicode = new HashMap<String,String>();
    private ArrayList<String> mLstSignUnicode = new ArrayList<String>();
    private HashMap<String, String> mMapHttpReqHeaderUnicode = new HashMap<String,String>();

    private byte[] mHttpPostBody = null;

    /**
     * Out-of-range codes are logged and ignored, so the previous value stays.
     */
    public void setDataProcessType(int eDataProcessType)
    {
        if (EGAOSDATAPROCESSTYPE.DATA_PROCESS_CUSTOM == eDataProcessType)
        {
            mDataProcessType = eDataProcessType;
        }
        else if (EGAOSDATAPROCESSTYPE.DATA_PROCESS_DEFAULT == eDataProcessType)
        {
            mDataProcessType = eDataProcessType;
        }
        else
        {
            Log.e("java_aos", "SetDataProcessType error! eDataProcessType="+eDataProcessType);
        }
    }

    public void setHttpReqMethod(int eHttpReqMethod)
    {
        if (EGHTTPREQMETHOD.EGHTTPREQMETHOD_GET == eHttpReqMethod)
        {
            mHttpReqMethod = eHttpReqMethod;
        }
        else if (EGHTTPREQMETHOD.EGHTTPREQMETHOD_POST == eHttpReqMethod)
        {
            mHttpReqMethod = eHttpReqMethod;
        }
        else
        {
            Log.e("java_aos", "SetHttpReqMethod error! eHttpReqMethod="+eHttpReqMethod);
        }
    }

    public void setNetPoolType( int eNetPoolType )
    {
        if (EGAOSNETPOOLTYPE.AOS_NETPOOLTYPE_LOW    ==  eNetPoolType
                || EGAOSNETPOOLTYPE.AOS_NETPOOLTYPE_NORMAL ==  eNetPoolType
                || EGAOSNETPOOLTYPE.AOS_NETPOOLTYPE_HIGH   ==  eNetPoolType)
        {
            mNetPoolType = eNetPoolType;
        }
        else
        {
            Log.e("java_aos", "SetNetPoolType error! eNetPoolType="+eNetPoolType);
        }
    }

    /**
     * Negative values are logged and ignored; zero is stored as given.
     */
    public void setTimeOut(int un32TimeOut)
    {
        if (un32TimeOut < 0)
        {
            Log.e("java_aos", "SetTimeOut un32TimeOut < 0");
        }
        else
        {
            mTimeOutMS = un32TimeOut;
        }
    }

    /**
     * Sets both the host part and the combined address, discarding any path appended earlier; e.g.
     * setIP("h") then setPath("/p") yields "h/p", but the reverse order yields "h".
     */
    public void setIP(String strIPUnicode)
    {
        if (strIPUnicode == null)
        {
            Log.e("java_aos", "SetIP param is null");
            return;
        }

        if (strIPUnicode.length() > 0)
        {
            mIPUnicode = strIPUnicode;
            mIPAndPathUnicode = mIPUnicode;
        }
        else
        {
            Log.e("java_aos", "setIP strIPUnicode.length() < 1");
        }
    }

    /**
     * Appends to the combined address only when one exists, and each call appends again:
     * setPath("/p") twice after setIP("h") gives "h/p/p".
     */
    public void setPath(String strPathUnicode)
    {
        if (strPathUnicode == null)
        {
            Log.e("java_aos", "SetPath param is null");
            return;
        }

        if (strPathUnicode.length() > 0)
        {
            mPathUnicode = strPathUnicode;
            if (mIPAndPathUnicode != null)
            {
                mIPAndPathUnicode = mIPAndPathUnicode + mPathUnicode;
            }
        }
        else
        {
            Log.e("java_aos", "setPath strPathUnicode.length() < 1");
        }
    }

    /**
     * Overrides the combined address without touching the stored IP or path, so getIP and getPath
     * may no longer match getIPAndPath.
     */
    public void setIPAndPath(String strAndPathUnicode)
    {
        if (strAndPathUnicode == null)
        {
            Log.e("java_aos", "SetIPAndPath param is null");
            return;
        }

        if (strAndPathUnicode.length() > 0)
        {
            mIPAndPathUnicode = strAndPathUnicode;
        }
        else
        {
            Log.e("java_aos", "setIPAndPath SetIPAndPath.length() < 1");
        }
    }

    /**
     * Empty values are allowed but empty keys are not; a repeated key overwrites its earlier
     * value.
     */
    public void addReqParams(String strKeyUnicode, String strValueUnicode)
    {
        if (strKeyUnicode == null || strValueUnicode == null)
        {
            Log.e("java_aos", "AddReqParams param is null");
            return;
        }

        if (strKeyUnicode.length() > 0)
        {
            mMapReqParamsUnicode.put(strKeyUnicode, strValueUnicode);
        }
        else
        {
            Log.e("java_aos", "AddReqParams strKeyUnicode.length() < 1");
        }
    }

    /**
     * Replaces the whole parameter map with the caller's map object rather than merging, so
     * earlier addReqParams entries are dropped and later changes to that map show up here; an
     * empty map is rejected and the old map stays.
     */
    public void addReqParamsLst(HashMap<String, String> mapReqParamsUnicode)
    {
        if (mapReqParamsUnicode == null)
        {
            Log.e("java_aos", "AddReqParamsLst param is null");
            return;
        }

        if (mapReqParamsUnicode.size() > 0)
        {
            mMapReqParamsUnicode = mapReqParamsUnicode;
        }
        else
        {
            Log.e("java_aos", "AddReqParams mapReqParamsUnicode.size() < 1");
        }
    }

    /**
     * Names of request parameters whose values make up the signature string; call order is kept
     * and duplicates are kept too.
     */
    public void addSignParams(String strKeyUnicode)
    {
        if (strKeyUnicode == null)
        {
            Log.e("java_aos", "AddSignParams param is null");
            return;
        }

        if (strKeyUnicode.length() > 0)
        {
            mLstSignUnicode.add(strKeyUnicode);
        }
        else
        {
            Log.e("java_aos", "AddSignParams strKeyUnicode.length() < 1");
        }
    }

    /**
     * Same key rules as addReqParams; the pair later renders as "key:value\r\n".
     */
    public void addHttpReqHeader(String strKeyUnicode, String strValueUnicode)
    {
        if (strKeyUnicode == null || strValueUnicode == null)
        {
            Log.e("java_aos", "AddHttpReqHeader param is null");
            return;
        }

        if (strKeyUnicode.length() > 0)
        {
            mMapHttpReqHeaderUnicode.put(strKeyUnicode, strValueUnicode);
        }
        else
        {
            Log.e("java_aos", "strKeyUnicode.length() < 1");
        }
    }

    /**
     * Stores the array itself, not a copy, and switches the method to POST; an empty array is
     * rejected and leaves the method unchanged.
     */
    public void setHttpPostBody(byte[] httpPostBody)
    {
        if (httpPostBody == null)
        {
            Log.e("java_aos", "SetHttpPostBody param is null");
            return;
        }

        if (httpPostBody.length > 0)
        {
            mHttpReqMethod = EGHTTPREQMETHOD.EGHTTPREQMETHOD_POST;
            mHttpPostBody = httpPostBody;
        }
        else
        {
            Log.e("java_aos", "httpPostBody.length < 1");
        }
    }

    /**
     * Fails only when no combined address is set; otherwise the three getters run to refresh the
     * cached parameter, signature and header strings, and their return values are ignored here.
     */
    public boolean check()
    {
        if (mIPAndPathUnicode == null || mIPAndPathUnicode.length() <= 0)
        {
            Log.e("java_aos", "Check mIPAndPathUnicode is null");
            return false;
        }

        getMapReqParams();
        getLstSign();
        getHttReqHeader();

        return true;
    }

    public  int getDataProcessType()
    {
        return mDataProcessType;
    }

    public  int getHttpReqMethod()
    {
        return mHttpReqMethod;
    }

    public  int getNetPoolType()
    {
        return mNetPoolType;
    }

    public int getTimeOut()
    {
        return mTimeOutMS;
    }

    public String getIP()
    {
        return mIPUnicode;
    }

    public String getPath()
    {
        return mPathUnicode;
    }
    public  String getIPAndPath()
    {
        return mIPAndPathUnicode;
    }

    /**
     * Joins entries as key=value with '&' in HashMap iteration order, which is unspecified; e.g.
     * {a:1, b:2} may give "a=1&b=2" or "b=2&a=1". An empty map gives "".
     */
    public String getMapReqParams()
    {
        Set<Map.Entry<String, String>> set = mMapReqParamsUnicode.entrySet();
        Iterator<Map.Entry<String, String>> itr = set.iterator();

        try
        {
            String strKey = "";
            String strValue = "";
            String strParam = "";
            String strKeyUTF8 = "";
            String strValueUTF8 = "";
            mStrReqParams = "";

            while (itr.hasNext())
            {
                Map.Entry obItrEntry =itr.next();

                strKey = obItrEntry.getKey().toString();
                strValue = obItrEntry.getValue().toString();
                Log.e("java_aos", "getMapReqParams strKey=" + strKey);
                Log.e("java_aos", "getMapReqParams strValue=" + strValue);

                // Encodes to UTF-8 bytes and decodes them with the platform default charset, so on
                // a UTF-8 default the text comes back unchanged; on UnsupportedEncodingException
                // the partial string built so far is returned.
                byte[] bytesKey = strKey.getBytes("UTF-8");
                byte[] bytesValue = strValue.getBytes("UTF-8");
                strKeyUTF8 = new String(bytesKey);
                strValueUTF8 = new String(bytesValue);

                Log.e("java_aos", "getMapReqParams strKeyUTF8=" + strKeyUTF8);
                Log.e("java_aos", "getMapReqParams strValueUTF8=" + strValueUTF8);

                strParam = strKeyUTF8 + "=" + strValueUTF8;


                // A separator is added only once the string holds more than one character, which
                // is the case after any first entry with a non-empty key.
                if (mStrReqParams.length() > 1)
                {
                    mStrReqParams = mStrReqParams + "&";
                }

                mStrReqParams = mStrReqParams + strParam;

                Log.e("java_aos", "getMapReqParams mStrReqParams=" + mStrReqParams);
            }

        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        Log.e("java_aos", "getMapReqParams return mStrReqParams=" + mStrReqParams);
        return mStrReqParams;
    }

    /**
     * Walks the sign list in insertion order and appends the value of each named parameter with no
     * separator, skipping names absent from the parameter map; e.g. list [b, a] with {a:1, b:2}
     * gives "21", and an empty list gives "".
     */
    public String getLstSign()
    {
        String strKey = "";
        String strKeyValue = "";
        String strKeyValueUTF8 = "";
        try
        {
            mStrSign = "";


            Iterator it = mLstSignUnicode.iterator();
            while(it.hasNext())
            {
                strKey = it.next().toString();

                if (mMapReqParamsUnicode.containsKey(strKey))
                {
                    strKeyValue = mMapReqParamsUnicode.get(strKey);

                    Log.e("java_aos", "getLstSign strKeyValue=" + strKeyValue);

                    byte[] bytesKeyValue = strKeyValue.getBytes("UTF-8");
                    strKeyValueUTF8 = new String(bytesKeyValue);

                    Log.e("java_aos", "getLstSign strKeyValueUTF8=" + strKeyValue);


                    mStrSign = mStrSign + strKeyValueUTF8;
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        Log.e("java_aos", "getLstSign return mStrSign=" + mStrSign);
        return mStrSign;
    }

    /**
     * Builds one "key:value\r\n" line per header in HashMap order, with no space after the colon
     * and a trailing CRLF on the last line; no headers give "".
     */
    public String getHttReqHeader()
    {
        Set<Map.Entry<String, String>> set = mMapHttpReqHeaderUnicode.entrySet();
        Iterator<Map.Entry<String, String>> itr = set.iterator();

        mStrHttpReqHeader = "";

        String strKey = "";
        String strValue = "";
        String strParam = "";

        while (itr.hasNext())
        {
            Map.Entry obItrEntry =itr.next();

            strKey = obItrEntry.getKey().toString();
            strValue = obItrEntry.getValue().toString();

            strParam = strKey + ":" + strValue + "\r\n";

            mStrHttpReqHeader = mStrHttpReqHeader + strParam;
        }

        return mStrHttpReqHeader;
    }
}
