/*
 * Holds a single wait time as an immutable value exposed through zza. equals accepts any zzs whose
 * zza value matches, and the same value drives hashCode and toString.
 */
package unnamed;

import com.google.android.datatransport.cct.a.zzs;

public final class LogResponse extends zzs
{

    public final long nextRequestWaitMillis;

    @Override
    public boolean equals(Object obj)
    {
        boolean flag = true;
        // Identity leaves the flag true without any comparison.
        if (obj == this);
        else
        if (obj instanceof zzs)
        {
            if (nextRequestWaitMillis != ((zzs)obj).zza())
            {
                flag = false;
            }
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public int hashCode()
    {
        long l = nextRequestWaitMillis;
        // Folds the long's high 32 bits into the low 32 before the fixed XOR, so the high bits
        // also affect the result.
        return (int)(l ^ l >>> 32) ^ 0xf4243;
    }

    @Override
    public String toString()
    {
        // For a value of 5 this gives "LogResponse{nextRequestWaitMillis=5}"; the initial capacity
        // only sizes the buffer.
        return (new StringBuilder(37)).append("LogResponse{nextRequestWaitMillis=").append(nextRequestWaitMillis).append("}").toString();
    }

    @Override
    public long zza()
    {
        return nextRequestWaitMillis;
    }


    public LogResponse(long l)
    {
        nextRequestWaitMillis = l;
    }
}
