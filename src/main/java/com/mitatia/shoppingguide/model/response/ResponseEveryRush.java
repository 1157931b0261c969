/*
 * Fixes BaseResponse's data type to a list of rush goods, so a service method can name a single
 * answer type.
 */
package com.mitatia.shoppingguide.model.response;

import com.mitatia.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
