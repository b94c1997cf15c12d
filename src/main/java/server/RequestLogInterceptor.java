package server;

import collection.MultiValueMap;

import framework.RequestInterceptor;

import handler.QueryHandler;

import http.HttpMethod;
import http.HttpRequest;
import http.HttpResponse;

import json.JsonUtils;

import util.ToastUtils;

/**
 * Shows the path, method and JSON-encoded parameters of every request as three separate toasts.
 */
public final class RequestLogInterceptor implements RequestInterceptor {

  @Override
  public boolean intercept(HttpRequest request, HttpResponse response, QueryHandler handlerAdapter) {
    String path = request.getPath();
    HttpMethod method = request.getMethod();
    MultiValueMap<String, String> params = request.getParameter();

    ToastUtils.showToast("Path: " + path);
    ToastUtils.showToast("Method: " + method.value());
    ToastUtils.showToast("Param: " + JsonUtils.toJson(params));
    // Always returns false, whatever the request contains.
    return false;
  }
}
