/*
 * Shows the path, HTTP method and parameters of each incoming request as three separate toasts,
 * with the parameters serialized to JSON. It returns false for every request and writes nothing to
 * the response.
 */
package server;

import com.yanzhenjie.andserver.util.MultiValueMap;

import com.yanzhenjie.andserver.framework.HandlerInterceptor;

import com.yanzhenjie.andserver.framework.handler.RequestHandler;

import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

import json.JsonUtils;

import util.ToastUtils;

public final class RequestLogInterceptor implements HandlerInterceptor {

  @Override
  public boolean onIntercept(HttpRequest request, HttpResponse response, RequestHandler handlerAdapter) {
    String path = request.getPath();
    HttpMethod method = request.getMethod();
    MultiValueMap<String, String> params = request.getParameter();

    ToastUtils.showToast("Path: " + path);
    ToastUtils.showToast("Method: " + method.value());
    ToastUtils.showToast("Param: " + JsonUtils.toJson(params));
    return false;
  }
}
