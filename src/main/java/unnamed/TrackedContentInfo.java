package unnamed;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.info.b;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class TrackedContentInfo implements ContentInfo, b {

    private final b delegate;

    public TrackedContentInfo(b delegate) {
        this.delegate = delegate;
    }

    @Override
    public InfoType b() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.b();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void a(View view) {
        long entryNs = System.currentTimeMillis();
        try {
            delegate.a(view);
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void b(View view) {
        long entryNs = System.currentTimeMillis();
        try {
            delegate.b(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ContentType getType() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.getType();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String c() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.c();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String d() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.d();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String e() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.e();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int f() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.f();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String g() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.g();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public List<String> h() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.h();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public List<String> i() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.i();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String j() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.j();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int k() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.k();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int l() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.l();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String m() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.m();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String n() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.n();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean o() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.o();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String p() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.p();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String q() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.q();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String r() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.r();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String s() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.s();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String t() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.t();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String u() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.u();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public long v() {
        long entryNs = System.currentTimeMillis();
        try {
            return delegate.v();
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020343L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
