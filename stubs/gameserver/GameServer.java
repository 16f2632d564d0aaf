// Stand-in for the game's server: plain HTTP on this machine, accounts in memory, JSON answers.
// Start it with: java -cp target/classes gameserver.GameServer [port]
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GameServer {
    static final int START_GEMS = 100;
    static final int DAILY_TASK_GEMS = 10;

    static class Account {
        String accountId;
        String code;
        int gems = START_GEMS;
        String beInvitationCode;
        int invitationSuccessCount;
        Set<String> missionsDone = new HashSet<>();
    }

    private final Map<String, Account> bySignInId = new HashMap<>();
    private final Map<String, Account> byAccountId = new HashMap<>();
    private final Map<String, Account> byCode = new HashMap<>();

    public static HttpServer start(int port) throws IOException {
        GameServer game = new GameServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", game::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("game server stand-in on http://127.0.0.1:" + port + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (path.equals("/login") && query.containsKey("id")) {
            answer = accountJson(login(query.get("id")), exchange.getRequestHeaders().getFirst("Host"));
        } else {
            Account account = byAccountId.get(query.get("account"));
            if (account == null) {
                answer = null;
            } else if (path.equals("/consume")) {
                int count = Integer.parseInt(query.get("count"));
                if (count <= account.gems) {
                    account.gems -= count;
                }
                answer = "{\"gems\":" + account.gems + "}";
            } else if (path.equals("/daily")) {
                if (account.missionsDone.add(query.get("mission"))) {
                    account.gems += DAILY_TASK_GEMS;
                }
                answer = "{\"gems\":" + account.gems + "}";
            } else if (path.equals("/invite")) {
                Account inviter = byCode.get(query.get("code"));
                if (account.beInvitationCode == null && inviter != null && inviter != account) {
                    account.beInvitationCode = inviter.code;
                    inviter.invitationSuccessCount++;
                }
                answer = "{\"invitaData\":" + invitaJson(account) + "}";
            } else {
                answer = null;
            }
        }
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Account login(String signInId) {
        Account account = bySignInId.get(signInId);
        if (account == null) {
            account = new Account();
            account.accountId = String.valueOf(10001 + bySignInId.size());
            do {
                account.code = UUID.randomUUID().toString().substring(0, 6).toUpperCase();
            } while (byCode.containsKey(account.code));
            bySignInId.put(signInId, account);
            byAccountId.put(account.accountId, account);
            byCode.put(account.code, account);
        }
        return account;
    }

    private static String accountJson(Account account, String host) {
        return "{\"accountId\":\"" + account.accountId + "\",\"code\":\"" + account.code + "\",\"gems\":" + account.gems
                + ",\"recommendUrl\":\"http://" + host + "/invite\",\"invitaData\":" + invitaJson(account) + "}";
    }

    private static String invitaJson(Account account) {
        return "{\"invitationCode\":\"" + account.code + "\","
                + (account.beInvitationCode == null ? "" : "\"beInvitationCode\":\"" + account.beInvitationCode + "\",")
                + "\"invitationSuccessCount\":" + account.invitationSuccessCount + "}";
    }
}
