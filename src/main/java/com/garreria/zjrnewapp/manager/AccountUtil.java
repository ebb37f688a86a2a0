/*
 * saveAccount and removeAccount each read the whole list, change it and write it all back. This
 * keeps each account in the list at most once.
 */
package com.garreria.zjrnewapp.manager;

import com.alibaba.fastjson.JSON;
import com.garreria.zjrnewapp.utils.JsonUtils;
import com.garreria.zjrnewapp.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that have logged in on this device, newest first, kept as a JSON array under
 * "accounts" in SpUtils.
 */
public class AccountUtil {

    private static final String KEY_ACCOUNTS = "accounts";

    public static void saveAccount(String account) {
        List<String> accounts = getAccounts();
        // Removing before inserting at 0 moves an existing account to the front instead of listing
        // it twice; e.g. saving a into [b, a] gives [a, b].
        accounts.remove(account);
        accounts.add(0, account);
        SpUtils.putString(KEY_ACCOUNTS, JsonUtils.toJson(accounts));
    }

    public static void removeAccount(String account) {
        List<String> accounts = getAccounts();
        accounts.remove(account);
        SpUtils.putString(KEY_ACCOUNTS, JsonUtils.toJson(accounts));
    }

    private static List<String> getAccounts() {
        String json = SpUtils.getString(KEY_ACCOUNTS);
        // An empty string means nothing has been stored yet; the parsed result is copied into an
        // ArrayList so the callers can add to it and remove from it.
        return json.isEmpty() ? new ArrayList<String>() : new ArrayList<>(JSON.parseArray(json, String.class));
    }
}
