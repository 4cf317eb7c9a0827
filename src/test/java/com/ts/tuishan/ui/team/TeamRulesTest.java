package com.ts.tuishan.ui.team;

import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.ApiService;
import com.ts.tuishan.net.XApi;

import org.junit.Test;

import java.time.LocalDate;

import io.reactivex.rxjava3.core.Flowable;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** The server rules the team jobs rest on: join-day ranges, search, and who may see whose team. */
public class TeamRulesTest extends ServerTestBase {

    private static ApiService api() {
        return Api.getApiService();
    }

    private static int total(int type, String time) {
        return api().invited(1, 10, type, time).blockingFirst().getTotal_count();
    }

    private static TeamDetailed search(String name, String mobile) {
        return api().invited2(1, 10, name, mobile).blockingFirst();
    }

    private static int error(Flowable<?> f) {
        try {
            f.blockingFirst();
        } catch (RuntimeException e) {
            return XApi.toNetError(e).getType();
        }
        fail("no error");
        return 0;
    }

    private Store.Account owner() {
        Store.Account owner = loggedIn(TeamJobsTest.OWNER, "secret1");
        api().userId("me", "invited,money").blockingFirst();
        return owner;
    }

    @Test
    public void joinDayRangesAreInclusiveInEitherOrderAndFormat() {
        owner();
        LocalDate t = LocalDate.now();
        assertEquals(3, total(1, t.getYear() + "-" + t.getMonthValue() + "-" + t.getDayOfMonth() + "~" + t));
        assertEquals(5, total(1, t + "~" + t.minusDays(1)));
        assertEquals(5, total(1, t.minusDays(1) + "~"));
        assertEquals(3, total(2, t.minusDays(1) + "~" + t));
        assertEquals(6, total(2, "~" + t.minusDays(33)));
        assertEquals(24, total(1, "~"));
        assertEquals(13, total(2, ""));
        assertEquals(422, error(api().invited(1, 10, 1, "2024-13-1~")));
    }

    @Test
    public void searchCoversBothLevelsByNamePhoneOrInviteCodeOnly() {
        Store.Account owner = owner();
        assertEquals(37, search("", "").getTotal_count());
        assertEquals("冯晨", search("", "13572000003").getData().get(0).getName());
        assertEquals(2, search("子", "").getTotal_count());
        assertEquals("韩雪", search(store.byPhone("13572000001").inviteCode.toLowerCase(), "").getData().get(0).getName());
        TeamDetailed none = search("1357200000", "");
        assertEquals(0, none.getTotal_count());
        assertNotNull(none.getData());
        store.createAccount("13573000001", "x", store.byPhone("13572000001"));
        assertEquals(0, search("", "13573000001").getTotal_count());
        store.createAccount("13573000002", "x", owner);
        assertEquals(1, search("", "13573000002").getTotal_count());
        assertEquals(4, api().userId("me", "invited,money").blockingFirst().getStat().getInvited().getToday_count());
    }

    @Test
    public void cardsAndInviteeListsStayInsideTheTeam() {
        owner();
        Store.Account ma = store.byPhone("13571000013");
        TeamMainModel card = api().userId(ma.id, "invited,money").blockingFirst();
        assertEquals(11, card.getStat().getInvited().getDirect_count());
        assertEquals(2, card.getStat().getInvited().getToday_count());
        assertEquals("韩雪", api().userId(store.byPhone("13572000001").id, "").blockingFirst().getName());
        assertEquals(11, api().invited1(1, 10, 1, ma.id).blockingFirst().getTotal_count());
        assertEquals(403, error(api().invited1(1, 10, 1, store.byPhone("13572000001").id)));
        Store.Account stranger = loggedIn("13900000002", "secret2");
        assertEquals(404, error(api().userId(ma.id, "invited,money")));
        assertEquals(0, api().userId("me", "invited,money").blockingFirst().getStat().getInvited().getTotal_count());
        assertEquals(0, api().invited(1, 10, 1, "").blockingFirst().getData().size());
        assertEquals(stranger.phone, api().userId(stranger.id, "invited").blockingFirst().getPhone());
    }
}
