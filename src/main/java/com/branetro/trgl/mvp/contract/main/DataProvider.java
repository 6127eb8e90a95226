/*
 * Single-method contract for querying data with page parameters and a flag saying whether a token
 * is needed.
 */
package com.branetro.trgl.mvp.contract.main;

import java.util.Map;

/**
 * 对外提供相应的数据
 * **/
public interface DataProvider {
  void queryData(String browser,Map<String,Object> pageParams, boolean needToken);

}
