/*
 * Turns a JSON server reply into the typed result a subclass expects, and routes every failure to
 * the subclass as a ServerException. prepare() first checks the reply's "code" and "result"
 * fields. On failure it builds the exception class named by the @ExceptionType annotation on the
 * subclass's error(ServerException) method and throws it. On success it resolves Result from the
 * subclass's generic argument. A @ResultProperty annotation then picks the JSON sub-object and
 * parser. error(Throwable, boolean) wraps any other throwable in a ServerException with one of two
 * default messages.
 */
package com.autonavi.common.sdk.http.app;

import android.util.Log;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.sdk.http.URLBuilder.DefaultResultParser;
import com.autonavi.common.sdk.http.URLBuilder.ResultParser;
import com.autonavi.common.sdk.http.URLBuilder.ResultProperty;
import com.autonavi.common.sdk.http.app.ServerException.ExceptionType;
import com.autonavi.core.utils.Logger;

import org.json.JSONObject;

import java.lang.reflect.Method;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.AppContextHolder;
import unnamed.TypeUtil;

/**
 * 封装对返回数据的解析
 * <Result> 结果对象类型
 */
@Keep
@KeepClassMembers
public abstract class BaseCallback<Result> implements Callback.PrepareCallback<JSONObject, Result> {
    /**
     * Both messages are read from app resources once, when the class is initialised, so
     * AppContextHolder must already hold a context by then.
     */
    private static final String DEFAULT_ERROR_MSG;
    private static final String DEFAULT_NETWORK_ERROR_MSG;

    static {
        DEFAULT_ERROR_MSG = AppContextHolder.getContext().getString(R.string.callback_default_error_msg);
        DEFAULT_NETWORK_ERROR_MSG = AppContextHolder.getContext().getString(R.string.callback_default_net_error_msg);
    }

    @ExceptionType(ServerException.class)
    public abstract void error(ServerException e);

    @Override
    public final void error(Throwable e, boolean isOnCallback) {
        if (e instanceof ServerException) {
            error((ServerException) e);
        } else {
            // Non-server failures get code 0. isOnCallback true selects the general error message,
            // and false selects the network error message.
            error(new ServerException(0, isOnCallback ? DEFAULT_ERROR_MSG : DEFAULT_NETWORK_ERROR_MSG, e));
        }
    }

    @Override
    public abstract void callback(Result result);

    @SuppressWarnings("unchecked")
    @Override
    public final Result prepare(JSONObject rtn) {
        // Defaults to true, so a null reply skips the failure check and counts as success.
        Boolean result = true;
        Class<?> clazz = getClass();

        if (rtn != null) {
            // A missing "code" defaults to 1 and a missing "result" to true. So {"code":1} passes,
            // while {"code":7,"message":"x"} or {"result":false} throws.
            int code = rtn.optInt("code", 1);
            String message = rtn.optString("message", "");
            result = rtn.optBoolean("result", true);

            if (code != 1 || !result) {
                try {
                    // The annotation is read from the error method that getMethod finds on the
                    // runtime subclass. If that method has none, the server message is replaced by
                    // the default one.
                    Method m = clazz.getMethod("error", ServerException.class);
                    ExceptionType exceptionType = m.getAnnotation(ExceptionType.class);
                    if (exceptionType != null) {
                        Class<?> exceptionClass = exceptionType.value();
                        // The exception class needs an (int, String) constructor. Any reflection
                        // failure lands in the catch-all below.
                        throw (ServerException) exceptionClass.getConstructor(int.class, String.class).newInstance(code, message);
                    } else {
                        throw new ServerException(code, DEFAULT_ERROR_MSG);
                    }
                } catch (ServerException e) {
                    // Rethrown unchanged so the catch-all below does not wrap the intended
                    // exception a second time.
                    throw e;
                } catch (Throwable e) {
                    throw new ServerException(code, DEFAULT_ERROR_MSG, e);
                }
            }
        }

        // Result must be bound to a concrete class by the subclass for this lookup to yield a
        // usable Class.
        Class<Result> resultClass = (Class<Result>) TypeUtil.getGenericArgument(getClass(), BaseCallback.class, 0);
        // A Boolean callback gets the reply's "result" flag directly and nothing is parsed.
        if (resultClass.equals(Boolean.class)) {
            return (Result) result;
        }

        ResultParser parser;
        JSONObject jo;

        try {
            // An annotation on the callback(Result) method takes precedence over one on the result
            // class itself.
            Method m = clazz.getMethod("callback", resultClass);
            ResultProperty apiResultProperty = m.getAnnotation(ResultProperty.class);
            if (apiResultProperty == null) {
                apiResultProperty = resultClass.getAnnotation(ResultProperty.class);
            }
            if (apiResultProperty != null) {
                String filter = apiResultProperty.value();
                // A non-empty property name parses only that nested object. An empty name parses
                // the whole reply.
                if (filter.length() > 0) {
                    jo = rtn.optJSONObject(filter);
                } else {
                    jo = rtn;
                }
                Class<? extends ResultParser> clazzParser = apiResultProperty.parser();
                // The default parser is built around the result class. Any other parser class is
                // created through its no-argument constructor.
                parser = clazzParser.equals(DefaultResultParser.class) ? new DefaultResultParser(resultClass) : clazzParser.newInstance();
            } else {
                jo = rtn;
                parser = new DefaultResultParser(resultClass);
            }
            return (Result) parser.parse(jo);
        } catch (Throwable e) {
            Logger.logDebug("httplog", "=======", Log.getStackTraceString(e));
            // Any lookup or parse failure reaches the caller as a ServerException with code 0 and
            // the cause's message.
            throw new ServerException(0, e.getMessage());
        }
    }
}
