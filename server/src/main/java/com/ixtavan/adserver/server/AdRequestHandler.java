/*
 * Answers ad requests on the JDK HTTP server. It parses the query and the cookie header into an
 * AdRequest, asks AdSelector for the ads of each position, and writes a JSON body with a status
 * code, plus any cookies the selection returns. A request without a numeric adpos, with a bad
 * escape or with an unreadable turn cookie gets the parameter error status, and a failing
 * selection gets the system error status. The HTTP status is 200 in each case; the outcome travels
 * in the body.
 */
package com.ixtavan.adserver.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;
import com.ixtavan.adserver.base.AdCookie;
import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;
import com.ixtavan.adserver.base.constant.CookieName;
import com.ixtavan.adserver.base.constant.ResponseStatus;
import com.ixtavan.adserver.selector.AdSelector;
import com.ixtavan.commons.lang.utils.date.FormatDateUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 广告请求：GET /ad?adpos=1,2&subsite=bj&subject=math
 * 返回 {"status": 状态码, "ads": {"广告位ID": [广告, ...]}}，并写回 cookie。
 */
@Service
public class AdRequestHandler implements HttpHandler {
    private static final Logger logger = LoggerFactory.getLogger(AdRequestHandler.class);

    /**
     * JSON object keys are written as text, so each position's ads appear under its id as a
     * string.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    @Resource
    private AdSelector adSelector;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> result = Maps.newLinkedHashMap();
        AdRequest request = createRequest(exchange);
        if (request == null) {
            result.put("status", ResponseStatus.PARAM_ERROR.getCode());
        } else {
            try {
                AdResponse response = adSelector.select(request);
                result.put("status", ResponseStatus.OK.getCode());
                result.put("ads", response.getAdMap());
                // Cookies are added only after a successful select, one Set-Cookie header each.
                for (AdCookie cookie : response.getAdCookieMap().values()) {
                    exchange.getResponseHeaders().add("Set-Cookie", toHeader(cookie));
                }
            } catch (Exception e) {
                logger.error("select exception - request:{}", request, e);
                // Clearing drops the OK status and any ads already put, so the body holds only the
                // error status.
                result.clear();
                result.put("status", ResponseStatus.SYS_ERROR.getCode());
            }
        }
        byte[] body = objectMapper.writeValueAsBytes(result);
        // Headers must be set before sendResponseHeaders, which sends them together with the exact
        // body length.
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // adpos 缺失或不是数字（或 cturn cookie 无法解析）时返回 null
    private AdRequest createRequest(HttpExchange exchange) {
        AdRequest request = new AdRequest();
        // The request date is today's date as yyyy-MM-dd text, taken from the server's clock.
        request.setDate(FormatDateUtils.formatDate(new Date(), "yyyy-MM-dd"));
        try {
            boolean hasAdpos = false;
            // A missing query becomes an empty string, and split drops empty pieces, so a=1&&b=2
            // yields two parameters.
            for (String param : StringUtils.split(StringUtils.defaultString(exchange.getRequestURI().getRawQuery()), '&')) {
                String name = decode(StringUtils.substringBefore(param, "="));
                // A parameter without '=' gets an empty value. For adpos that empty string fails
                // Integer.valueOf and gives a parameter error.
                String value = decode(StringUtils.substringAfter(param, "="));
                if ("adpos".equals(name)) {
                    // For example, 1, 2 becomes [1, 2] after trimming. A repeated adpos parameter
                    // replaces the earlier ids.
                    String[] ids = value.split(",");
                    Integer[] adposIds = new Integer[ids.length];
                    for (int i = 0; i < ids.length; i++) {
                        adposIds[i] = Integer.valueOf(ids[i].trim());
                    }
                    request.setAdposIds(adposIds);
                    hasAdpos = true;
                } else {
                    // Every other name becomes a targeting assignment, such as subsite=bj.
                    request.setAssignment(name, value);
                }
            }
            // The turn cookie is parsed before the adpos check; a failure in either returns null.
            setCreativeTurn(request, exchange.getRequestHeaders().get("Cookie"));
            return hasAdpos ? request : null;
        } catch (RuntimeException e) {
            logger.info("bad request - uri:{}, error:{}", exchange.getRequestURI(), e.toString());
            return null;
        }
    }

    // cturn cookie: adgroupId_seq,adgroupId_seq
    private void setCreativeTurn(AdRequest request, List<String> cookieHeaders) {
        if (cookieHeaders == null) {
            return;
        }
        for (String header : cookieHeaders) {
            for (String cookie : header.split(";")) {
                // Cookie pairs are split on ';' and names are trimmed, so a header of a=1;
                // cturn=1_0 still finds the turn cookie.
                if (!CookieName.CREATIVE_TURN_COOKIE.equals(StringUtils.substringBefore(cookie, "=").trim())) {
                    continue;
                }
                for (String turn : StringUtils.split(StringUtils.substringAfter(cookie, "="), ',')) {
                    // Each entry splits at its first '_': 1_0,5_2 sets turn 0 for adgroup 1 and
                    // turn 2 for adgroup 5. An entry without '_' has an empty sequence and throws.
                    request.setCreativeTurn(Integer.valueOf(StringUtils.substringBefore(turn, "_")),
                            Integer.valueOf(StringUtils.substringAfter(turn, "_")));
                }
            }
        }
    }

    private String toHeader(AdCookie cookie) {
        StringBuilder header = new StringBuilder();
        header.append(cookie.getName()).append("=").append(cookie.getValue());
        header.append("; Domain=").append(cookie.getDomain());
        header.append("; Path=").append(cookie.getPath());
        // expire -1: session cookie
        if (cookie.getExpire() >= 0) {
            // Expire 86400 adds Max-Age=86400 after Domain and Path. Expire 0 adds Max-Age=0,
            // which tells the browser to drop the cookie.
            header.append("; Max-Age=").append(cookie.getExpire());
        }
        return header.toString();
    }

    private String decode(String s) {
        // Decodes percent escapes, and '+' as a space, in UTF-8; a malformed escape throws
        // IllegalArgumentException.
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
