/*
 * Wraps the wallet endpoints of ApiWallet: balance, paged movement lists and withdrawals. The
 * three list methods share one getMovements endpoint and differ only in the filter text they pass.
 * Both withdrawal methods post to the same withdraw endpoint, and a "type" field tells the two
 * apart.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.wallet.Balance;
import com.valbevan.valbevan.ws.responses.goaz.wallet.Movement;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiWallet;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class WalletClient extends GoazClient<ApiWallet>{

	WalletClient(Context context) {
		super(context, ApiWallet.class);
	}
	
	public static synchronized WalletClient getInstance(Context context){
		return (WalletClient) getClient(context,Apis.WALLET);
	}
	
	public Call<ResponseWrapper<Balance>> getBalance(){
		return mRetrofit.getBalance();
	}
	
	public Call<ResponseWrapper<Paginable<Movement>>> getMovements(int pageSize, int page){
		// pageSize and page are forwarded unchanged, with no default for 0; the "all" filter asks
		// for every movement.
		return mRetrofit.getMovements(pageSize,page, "all");
	}
	
	public Call<ResponseWrapper<Paginable<Movement>>> getIncomes(int pageSize, int page){
		return mRetrofit.getMovements(pageSize,page, "incomes");
	}
	
	public Call<ResponseWrapper<Paginable<Movement>>> getExpenses(int pageSize, int page){
		return mRetrofit.getMovements(pageSize,page,"expenses");
	}
	
	public Call<ResponseWrapper<Empty>> withdrawPaypal(String email){
		JsonObject jsonObject = new JsonObject();
		// The PayPal address goes under the key "mail", not "email".
		jsonObject.addProperty("type","paypal");
		jsonObject.addProperty("mail",email);
		return mRetrofit.withdraw(jsonObject);
	}
	
	public Call<ResponseWrapper<Empty>> withdrawTransferencia(String nombre, String pais, String swift, String iban){
		JsonObject jsonObject = new JsonObject();
		// A bank transfer sends the holder name, country, SWIFT and IBAN exactly as given.
		jsonObject.addProperty("type","transfer");
		jsonObject.addProperty("name",nombre);
		jsonObject.addProperty("country",pais);
		jsonObject.addProperty("swift",swift);
		jsonObject.addProperty("iban",iban);
		return mRetrofit.withdraw(jsonObject);
	}
}
