/*
 * Defines how an annotated request description becomes a URL and a parameter map, along with the
 * annotations and parsers that turn a JSON response into a result. Path supplies the host, url,
 * signing lists and builder class. DefaultURLBuilder joins host and url and copies each given
 * reflective field's value from the entity into a map. ResultProperty names a parser class, and
 * DefaultResultParser either returns the JSON unchanged or decodes it into a target class. In
 * DefaultURLBuilder, parse must run before getUrl or getParams, which return null until then.
 */
package com.autonavi.common.sdk.http;

import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.core.utils.Logger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xidea.el.json.JSONDecoder;

import proguard.annotation.KeepImplementations;

/**
 * 请求路径解析类
 */
@KeepImplementations
public interface URLBuilder {
    void parse(Path path, Map<String, Field> map, ParamEntity paramEntity, boolean useOptionSign) throws IllegalAccessException;

    Map<String, Object> getParams();

    String getUrl();

    @Target({ElementType.TYPE, ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ResultProperty {
        String value() default "";

        Class<? extends ResultParser> parser() default DefaultResultParser.class;
    }

    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Path {
        String host() default "";

        String url();

        String[] sign() default {""};

        String[] option_sign() default {""};

        // When no builder is named, DefaultURLBuilder is used.
        Class<? extends URLBuilder> builder() default DefaultURLBuilder.class;
    }

    public static class DefaultURLBuilder implements URLBuilder {
        private Map<String, Object> paramsMap;
        private String url;

        @Override
        public void parse(Path path, Map<String, Field> fields, ParamEntity entity, boolean useOptionSign) throws IllegalAccessException {
            // Plain concatenation with no separator added: host "h" and url "/x" give "h/x", and
            // an empty host leaves url unchanged.
            this.url = path.host() + path.url();
            Logger.logTag("{?} -> [sdf] parse : url = {?}", this, this.url);
            // A new map on every call, so values from an earlier parse do not carry over; a null
            // fields map leaves it empty.
            this.paramsMap = new HashMap<>();
            if (fields != null) {
                for (Map.Entry<String, Field> entry : fields.entrySet()) {
                    // Reads the field reflectively from the entity; an inaccessible field makes
                    // Field.get throw IllegalAccessException, and null values are skipped so the
                    // map holds only set parameters.
                    Object value = entry.getValue().get(entity);
                    if (value != null) {
                        this.paramsMap.put(entry.getKey(), value);
                    }
                }
            }
        }

        @Override
        public String getUrl() {
            return this.url;
        }

        @Override
        public Map<String, Object> getParams() {
            return this.paramsMap;
        }
    }

    /**
     * Turns the response JSON into the result. Parsers name the method parse or parse2; each
     * forwards to the other, so a parser overrides one of them and callers may call either.
     */
    @KeepImplementations
    public interface ResultParser<Result> {
        default Result parse(JSONObject json) {
            return parse2(json);
        }

        default Result parse2(JSONObject json) {
            return parse(json);
        }
    }

    /** A ResultParser under the name that some response parsers use. */
    @KeepImplementations
    public interface ResponseParser<Result> extends ResultParser<Result> {
    }

    /** A ResultParser under the name that some JSON parsers use. */
    @KeepImplementations
    public interface JsonParser<Result> extends ResultParser<Result> {
    }

    public static class DefaultResultParser implements ResultParser<Object> {
        private Class<?> resultClass;

        /**
         * The target class is fixed per instance, so one parser serves one result type.
         */
        public DefaultResultParser(Class<?> resultClass) {
            this.resultClass = resultClass;
        }

        /**
         * Final, and the inherited parse forwards here, so either entry point yields this result.
         */
        @Override
        public final Object parse2(JSONObject json) {
            // A JSONObject target gets the response as is; any other class goes through
            // JSONDecoder.transform.
            return this.resultClass.equals(JSONObject.class) ? json : JSONDecoder.transform(json, this.resultClass);
        }
    }
}
