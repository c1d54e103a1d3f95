/*
 * Adapts a typed search result model to the SearchBaseCallBack contract. prepare() parses raw
 * response bytes into the single model given to the constructor, and the callback and error
 * methods forward to the wrapped delegate when one is set, so a null delegate drops every
 * notification.
 */
package com.autonavi.auto.search.callback;

import com.autonavi.minimap.search.callback.SearchBaseCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import unnamed.SearchResultModel;

public class InputSuggestCallBack<T extends SearchResultModel> implements SearchBaseCallBack {
   private SearchBaseCallBack callBack;
   private T result;

   public InputSuggestCallBack(T result, SearchBaseCallBack callBack) {
      this.result = result;
      this.callBack = callBack;
   }

   public void callback(T model) {
      if(this.callBack != null) {
         this.callBack.callback(model);
      }

   }

   @Override
   public void error(Throwable throwable, boolean isOk) {
      if(this.callBack != null) {
         this.callBack.error(throwable, isOk);
      }

   }

   @Override
   public void error(Throwable throwable, boolean isOk, int taskId) {
      if(this.callBack != null) {
         this.callBack.error(throwable, isOk, taskId);
      }

   }

   @Override
   public Object prepare(Object data) {
      // The same result instance is filled and returned on every call. A parse failure is reported
      // through error() and null is returned instead of the partly filled result.
      return this.parseResult((byte[])data);
   }

   @Override
   public void callback(Object object) {
      // The cast to T is unchecked. With T erased to SearchResultModel, this call resolves to the
      // typed callback(T) overload rather than back to this method, so an object that is not a
      // SearchResultModel fails here with ClassCastException.
      this.callback((T)((SearchResultModel)object));
   }

   @Override
   public void callback(Object object, int taskId) {
      // Unlike callback(Object), this path keeps the task id and calls the delegate's two-argument
      // callback.
      SearchResultModel model = (SearchResultModel) object;
      if(this.callBack != null) {
         this.callBack.callback(model, taskId);
      }

   }

   private T parseResult(byte[] data) {
      try {
         this.result.parser(data);
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
         this.error(e, false);
         return null;
      } catch (JSONException e) {
         e.printStackTrace();
         this.error(e, false);
         return null;
      }

      return this.result;
   }
}
