/*
 * Deferred task that captures a request helper, headers and a JSON body. When invoked, it passes
 * all three to the static e_2.a and returns that result unchanged.
 */
package request;

import com.braze.communication.e_2;
import com.braze.requests.util.c_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SendRequestTask implements functions.ClickAction {

  
  public final c_2 requestUtil;

  
  public final Map headers;

  
  public final JSONObject body;

  public SendRequestTask(
    c_2 requestUtil,
    HashMap headers,
    JSONObject body
  ) {
    
    this.requestUtil = requestUtil;
    
    this.headers = headers;
    
    this.body = body;
  }

  @Override
  public final Object invoke() {
    return(e_2.a(this.requestUtil, this.headers, this.body));
  }
}
