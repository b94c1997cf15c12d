/*
 * Turns any exception raised while serving a request into a JSON error reply. The HTTP status
 * comes from an HttpException's own code and otherwise defaults to 500. The body is a ReturnData
 * marked unsuccessful and serialized by JsonUtils, and the stack trace goes to standard error
 * first.
 */
package server;

import com.yanzhenjie.andserver.framework.body.JsonBody;

import com.zallalin.now.bean.ReturnData;

import com.yanzhenjie.andserver.error.HttpException;

import com.yanzhenjie.andserver.framework.ExceptionResolver;

import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

import json.JsonUtils;

public final class ErrorResponseHandler implements ExceptionResolver {

  @Override
  public void onResolve(HttpRequest request, HttpResponse response, Throwable th) {
    th.printStackTrace();

    int status = 500;
    if (th instanceof HttpException) {
      HttpException couException = (HttpException) th;
      status = couException.getStatusCode();
    }
    // Set before it is read back, so the body's code matches the sent status.
    response.setStatus(status);
    // The body's error code is the HTTP status; the message may be null.
    int error = response.getStatus();
    String message = th.getMessage();

    ReturnData nData = new ReturnData();
    nData.setSuccess(false);
    nData.setErrorCode(error);
    nData.setErrorMsg(message);
    String data = JsonUtils.toJson(nData);
    response.setBody(new JsonBody(data));
  }

}
