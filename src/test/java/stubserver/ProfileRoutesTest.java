package stubserver;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The earnings rule of GET profit: own orders only, refunds earn nothing, bucketed by pay day. */
public class ProfileRoutesTest {

    @Test
    public void earningsSumOwnUnrefundedOrdersByPayDay() {
        String me = "13800000001";
        String rows = "[{owner_phone:'" + me + "',flow_point:'PAY_SUCC',total_commission:'1.10',days_ago:0},"
                + "{owner_phone:'" + me + "',flow_point:'REFUND',total_commission:'5.00',days_ago:0},"
                + "{owner_phone:'" + me + "',flow_point:'SETTLE',total_commission:'2.25',days_ago:1},"
                + "{owner_phone:'" + me + "',flow_point:'REBATE',total_commission:'3.00',days_ago:5},"
                + "{owner_phone:'13800000002',flow_point:'PAY_SUCC',total_commission:'9.99',days_ago:0}]";
        BigDecimal[] sums = ProfileRoutes.earnings(JSON.parseArray(rows), me);
        assertEquals("[1.10, 2.25, 6.35]", Arrays.toString(sums));
        assertEquals("[0.00, 0.00, 0.00]", Arrays.toString(ProfileRoutes.earnings(JSON.parseArray(rows), "13900000000")));
    }
}
