/*
 * Starts the whole server from applicationContext.xml against an in-memory database seeded with
 * adgroups, launches, targets and events. It then drives the server over HTTP and through the
 * index loaders. Each position in the seed data tests one rule: priority and pay type, turn play
 * order, an expired launch, targeting by subsite and by subject, and the daily roll of dates.
 * System properties push scheduled loading out of the way, so after startup only the tests' own
 * load calls change the index.
 */
package com.ixtavan.adserver.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.constant.EventAction;
import com.ixtavan.adserver.base.constant.EventStatus;
import com.ixtavan.adserver.base.constant.EventType;
import com.ixtavan.adserver.base.constant.PayType;
import com.ixtavan.adserver.base.constant.ShareType;
import com.ixtavan.adserver.index.AdIndexManager;
import com.ixtavan.adserver.index.job.IndexLoader;
import com.ixtavan.commons.lang.utils.date.DateUtils;
import com.ixtavan.commons.lang.utils.date.FormatDateUtils;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The server as AdServer starts it, on H2 in MySQL mode in place of MariaDB.
 */
public class AdServerTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the context and
     * this JdbcTemplate see the same data. NON_KEYWORDS=VALUE lets the target table keep its value
     * column.
     */
    private static final String URL = "jdbc:h2:mem:ad;MODE=MySQL;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";
    private static final int CPD = PayType.CPD.getValue(), CPM = PayType.CPM.getValue();
    private static final int PLAY = ShareType.TURN_PLAY.getValue(), RELOAD = ShareType.TURN_RELOAD.getValue();

    private static Date today = DateUtils.getToday();
    private static Date yesterday = DateUtils.getBeforeDate(today, 1);
    private static Date tomorrow = DateUtils.getNextDate(today, 1);
    private static JdbcTemplate db;
    private static ClassPathXmlApplicationContext context;
    private static String adUrl;
    private static HttpClient http = HttpClient.newHttpClient();
    private static ObjectMapper json = new ObjectMapper();

    @BeforeClass
    public static void start() throws Exception {
        int port;
        // Opening a socket on port 0 gets a free port from the OS; the socket is closed again so
        // the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        adUrl = "http://localhost:" + port + "/ad?";
        // These are set before the context is created, so its configuration reads this database
        // and this port.
        System.setProperty("jdbc.url", URL);
        System.setProperty("jdbc.username", "sa");
        System.setProperty("jdbc.password", "");
        System.setProperty("adserver.port", String.valueOf(port));
        // the scheduled runs stay out of the way of the tests' own calls
        System.setProperty("index.base.cron", "0 0 0 1 1 ?");
        System.setProperty("index.delta.delay", "3600000");

        db = new JdbcTemplate(new DriverManagerDataSource(URL, "sa", ""));
        // Tables come from schema.sql before any rows are inserted.
        new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(db.getDataSource());
        // Every adgroup spans yesterday to tomorrow, so none of them is out of date today.
        for (int adgroupId = 1; adgroupId <= 9; adgroupId++) {
            adgroup(adgroupId);
        }
        // adpos 1: in adbar 1, CPD adgroup 1 (two creatives) beats CPD adgroup 2 on priority; CPM adgroup 3 in adbar 2
        launch(11, today, 1, CPD, RELOAD, 1, 1, 1, 1);
        launch(12, today, 1, CPD, RELOAD, 1, 1, 1, 1);
        launch(13, today, 1, CPD, RELOAD, 1, 1, 2, 2);
        launch(14, today, 1, CPM, RELOAD, 2, 2, 3, 1);
        target(1, "subsite", "bj,sh");
        // adpos 2, played in turn: adbar 6 (barSeq 1) before adbar 5 (barSeq 2); adgroup 6's launch time is over
        launch(21, today, 2, CPD, PLAY, 5, 2, 4, 1);
        launch(22, today, 2, CPD, PLAY, 6, 1, 5, 1);
        // Launch 23 sits in adbar 7 with barSeq 0 and would come first in turn play if its time
        // were not over.
        launch(23, today, 2, CPD, PLAY, 7, 0, 6, 1);
        // Making end_time equal start_time leaves launch 23 no serving time.
        db.update("update ad.launch set end_time = start_time where id = 23");
        // adpos 3 and 4: targeting
        launch(31, today, 3, CPD, RELOAD, 1, 1, 7, 1);
        target(7, "subsite", "sh,gz");
        launch(41, today, 4, CPD, RELOAD, 1, 1, 8, 1);
        target(8, "subject", "math,physics");
        // adpos 5: the daily roll
        launch(51, tomorrow, 5, CPD, RELOAD, 1, 1, 9, 1);
        // Launch 51 is dated tomorrow and launch 52 yesterday, both for adgroup 9 on position 5.
        launch(52, yesterday, 5, CPD, RELOAD, 1, 1, 9, 1);

        // Building the context starts the server and loads today's index from the rows above, so
        // all seeding must come first.
        context = new ClassPathXmlApplicationContext("applicationContext.xml");
    }

    @AfterClass
    public static void stop() {
        context.close();
    }

    @Test
    public void servesEachPositionItsAdAndTurnsTheCreative() throws Exception {
        HttpResponse<String> first = get("adpos=1,2&subsite=bj", null);
        JsonNode body = json.readTree(first.body());
        assertEquals(0, body.get("status").asInt());
        // Launch 11 is served: adgroups 1 and 2 share adbar 1 and priority 1 beats priority 2, and
        // launch 14 is CPM beside CPD launches. Adgroup 1 targets subsite bj,sh, so subsite=bj
        // matches.
        assertEquals(List.of(11), ids(body, 1));
        // Adbar 6 (barSeq 1) comes before adbar 5 (barSeq 2), and launch 23 is absent because its
        // time is over.
        assertEquals(List.of(22, 21), ids(body, 2));
        String cookie = first.headers().firstValue("Set-Cookie").get();
        // cturn=1_0 records turn 0 for adgroup 1, whose creative came from launch 11.
        assertTrue(cookie, cookie.startsWith("cturn=1_0;"));

        // Only the name=value part before the first ';' is sent back, as a browser would send it.
        HttpResponse<String> second = get("adpos=1,2&subsite=bj", cookie.substring(0, cookie.indexOf(';')));
        // With turn 0 in the cookie, the next creative of adgroup 1, from launch 12, is served and
        // the turn becomes 1.
        assertEquals(List.of(12), ids(json.readTree(second.body()), 1));
        assertTrue(second.headers().firstValue("Set-Cookie").get().startsWith("cturn=1_1;"));
    }

    @Test
    public void servesOnlyWhereTheTargetingMatches() throws Exception {
        // Adgroup 7 targets subsite sh,gz, so bj gets nothing on position 3. On position 4,
        // subject=math matches adgroup 8's math,physics.
        JsonNode math = json.readTree(get("adpos=3,4&subsite=bj&subject=math", null).body());
        assertEquals(List.of(), ids(math, 3));
        assertEquals(List.of(41), ids(math, 4));
        // art is not in math,physics, so position 4 is empty.
        assertEquals(List.of(), ids(json.readTree(get("adpos=4&subject=art", null).body()), 4));
    }

    @Test
    public void answersParamErrorWithoutNumericAdpos() throws Exception {
        // One query has no adpos and the other a non-numeric one; both give status 4 and no ads
        // key.
        for (String query : new String[] {"subsite=bj", "adpos=x"}) {
            JsonNode body = json.readTree(get(query, null).body());
            assertEquals(4, body.get("status").asInt());
            assertNull(body.get("ads"));
        }
    }

    @Test
    public void deltaEventsPutAnAdgroupOnlineAndTakeItOffline() throws Exception {
        IndexLoader deltaIndexLoader = context.getBean("deltaIndexLoader", IndexLoader.class);
        adgroup(20);
        launch(61, today, 6, CPD, RELOAD, 1, 1, 20, 1);
        // event 1: the other ad server has handled it already
        event(1, EventAction.ONLINE, 1);
        deltaIndexLoader.load();
        assertEquals(List.of(61), ids(json.readTree(get("adpos=6", null).body()), 6));
        assertEvent(1, 2, EventStatus.FINISHED);

        // event 2: this server is the first; handled once, however often the loader runs
        event(2, EventAction.OFFLINE, 0);
        // The second load finds this server's history row for event 2 and skips the event, so its
        // version stays 1.
        deltaIndexLoader.load();
        deltaIndexLoader.load();
        // Event 2 takes adgroup 20 offline, so position 6 is empty again. With only this server's
        // handling counted, the event stays pending.
        assertEquals(List.of(), ids(json.readTree(get("adpos=6", null).body()), 6));
        assertEvent(2, 1, EventStatus.PENDING);
    }

    @Test
    public void dailyRollLoadsTomorrowAndUnloadsYesterday() {
        IndexLoader baseIndexLoader = context.getBean("baseIndexLoader", IndexLoader.class);
        AdIndexManager adIndexManager = context.getBean(AdIndexManager.class);
        baseIndexLoader.load(yesterday);
        // Loading a past date on demand adds launch 52 to that date's index.
        assertEquals(1, adIndexManager.getAdList(day(yesterday), 5).size());

        // The no-argument load loads tomorrow and unloads yesterday, so launch 51 appears and
        // launch 52 goes.
        baseIndexLoader.load();
        List<Ad> tomorrowAds = adIndexManager.getAdList(day(tomorrow), 5);
        assertEquals(1, tomorrowAds.size());
        assertEquals(51, tomorrowAds.get(0).getId().intValue());
        assertEquals(0, adIndexManager.getAdList(day(yesterday), 5).size());

        // a date whose region was removed takes its ads again
        adIndexManager.removeRegion(day(yesterday));
        baseIndexLoader.load(yesterday);
        assertEquals(1, adIndexManager.getAdList(day(yesterday), 5).size());
    }

    private static void adgroup(int id) {
        db.update("insert into ad.adgroup(id, start_date, end_date) values (?, ?, ?)", id, yesterday, tomorrow);
    }

    private static void target(int adgroupId, String category, String value) {
        db.update("insert into ad.target(adgroup_id, category, value) values (?, ?, ?)", adgroupId, category, value);
    }

    // launched all day long
    private static void launch(int id, Date date, int adposId, int payType, int shareType, int adbarId, int barSeq,
            int adgroupId, int priority) {
        // creative_id reuses the launch id, so served ids identify launch and creative alike;
        // creative_seq is 0 for every launch.
        db.update("insert into ad.launch(id, launch_date, adpos_id, pay_type, share_type, adbar_id, bar_seq, adgroup_id,"
                + " priority, creative_id, creative_seq, start_time, end_time) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?)",
                id, date, adposId, payType, shareType, adbarId, barSeq, adgroupId, priority, id, date,
                DateUtils.getNextDate(date, 1));
    }

    private static void event(int id, EventAction action, int version) {
        // Every event is for adgroup 20, of type NOTIFY_ADSERVER and dated today; event_status is
        // left to the table's default.
        db.update("insert into ad.adevent(id, adgroup_id, event_action, event_date, event_type, version) values (?, 20, ?, ?, ?, ?)",
                id, action.getValue(), today, EventType.NOTIFY_ADSERVER.getValue(), version);
    }

    private void assertEvent(int id, int version, EventStatus status) {
        // Checks version and status, and that exactly one history row exists under server name
        // test-server, which shows the event was handled once here.
        assertEquals(Integer.valueOf(version), db.queryForObject("select version from ad.adevent where id = ?", Integer.class, id));
        assertEquals(Integer.valueOf(status.getValue()),
                db.queryForObject("select event_status from ad.adevent where id = ?", Integer.class, id));
        assertEquals(Integer.valueOf(1), db.queryForObject("select count(*) from ad.adevent_history where event_id = ?"
                + " and event_type = ? and server = 'test-server'", Integer.class, id, EventType.NOTIFY_ADSERVER.getValue()));
    }

    private HttpResponse<String> get(String query, String cookie) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(adUrl + query));
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private List<Integer> ids(JsonNode body, int adposId) {
        List<Integer> ids = new ArrayList<Integer>();
        // The ads object is keyed by position id as text, so the int is turned into a string.
        for (JsonNode ad : body.get("ads").get(String.valueOf(adposId))) {
            ids.add(ad.get("id").asInt());
        }
        return ids;
    }

    private String day(Date date) {
        // Gives the yyyy-MM-dd text that getAdList and removeRegion take as the date key.
        return FormatDateUtils.formatDate(date, "yyyy-MM-dd");
    }
}
