/*
 * Trains 256 neurons, each an RGB triple, on sampled pixel bytes so they move toward the colours
 * present, then emits a 768-byte palette. learn picks a winner per sample with contest and pulls
 * it and its index neighbours toward the sample with alterSingle and alterNeighbors. unbiasNetwork
 * removes the 16x learning scale and records each neuron's position, buildIndex sorts by green and
 * fills netIndex, and getColormap writes the palette. process runs these in that required order,
 * and searchIndex relies on buildIndex having run.
 */
package unnamed;

// Self-organising network that reduces RGB pixel data to a 256-colour palette.
public class ColorQuantizer {
    public byte[] pixels;
    public int lengthCount;
    public int sampleFactor;

    /**
     * Each row holds r, g, b in [0..2] and, from unbiasNetwork on, the neuron's pre-sort position
     * in [3]; while learning, colours are scaled by 16.
     */
    public int[][] network;
    /**
     * netIndex[g] is where a search for green value g starts in the green-sorted network;
     * buildIndex fills it.
     */
    public int[] netIndex = new int[256];
            
    /**
     * bias and freq are fixed-point per-neuron counters that contest updates so that wins spread
     * across neurons.
     */
    public int[] bias = new int[256];
    public int[] freq = new int[256];
    /**
     * radPower[m] is the pull strength, out of 262144, for a neuron m places from the winner.
     */
    public int[] radPower = new int[32];
    public int alphaDecay;

    public ColorQuantizer(byte[] pixels, int lengthCount, int sampleFactor) {
        this.pixels = pixels;
        this.lengthCount = lengthCount;
        this.sampleFactor = sampleFactor;
        
        network = new int[256][];

        for (int i = 0; i < 256; i++) {
            network[i] = new int[4];
            int[] p = network[i];
            // Starts the network as a grey ramp in 16x units: neuron i gets i*16, so neuron 255
            // gets 4080.
            p[2] = p[1] = p[0] = (i << 12) / 256;
            freq[i] = 256;
            bias[i] = 0;
        }
    }

    public void alterNeighbors(int rad, int i, int r, int g, int b) {
        int lo = i - rad;
        // Both bounds are exclusive, so clamping to -1 and 256 keeps k at 0 or above and j at 255
        // or below.
        if (lo < -1) lo = -1;
        
        int hi = i + rad;
        if (hi > 256) hi = 256;

        int j = i + 1;
        int k = i - 1;
        
        int m = 1;

        // Walks outward in both directions at once, so neurons i+m and i-m share radPower[m].
        while ((j < hi) || (k > lo)) {
            int a = radPower[m++];
            
            if (j < hi) {
                int[] p = network[j++];
                try {
                    p[0] -= (a * (p[0] - r)) / 262144;
                    p[1] -= (a * (p[1] - g)) / 262144;
                    p[2] -= (a * (p[2] - b)) / 262144;
                } catch (Exception e) {}
            }
            
            if (k > lo) {
                int[] p = network[k--];
                try {
                    p[0] -= (a * (p[0] - r)) / 262144;
                    p[1] -= (a * (p[1] - g)) / 262144;
                    p[2] -= (a * (p[2] - b)) / 262144;
                } catch (Exception e) {}
            }
        }
    }

    /**
     * alpha is out of 1024: with 1024 the neuron lands exactly on the sample, and with 512 it
     * closes half the gap.
     */
    public void alterSingle(int alpha, int j, int r, int g, int b) {
        int[] n = network[j];
        n[0] -= (alpha * (n[0] - r)) / 1024;
        n[1] -= (alpha * (n[1] - g)) / 1024;
        n[2] -= (alpha * (n[2] - b)) / 1024;
    }

    public byte[] getColormap() {
        byte[] map = new byte[3 * 256];
        int[] index = new int[256];
        
        // Inverts the position stored in [3], so palette entry k is the neuron that started at k,
        // which is the value searchIndex returns.
        for (int i = 0; i < 256; i++) index[network[i][3]] = i;
        
        int k = 0;
        
        for (int i = 0; i < 256; i++) {
            int j = index[i];
            map[k++] = (byte) network[j][0];
            map[k++] = (byte) network[j][1];
            map[k++] = (byte) network[j][2];
        }
        return map;
    }

    /**
     * Picks by Manhattan distance minus bias and returns that neuron, while freq and bias are
     * rewarded for the plain nearest neuron.
     */
    public int contest(int r, int g, int b) {
        int bestd = ~(1 << 31);
        int bestbiasd = bestd;
        int bestpos = -1;
        int bestbiaspos = bestpos;

        for (int k = 0; k < 256; k++) {
            int[] n = network[k];
            
            int dist = n[0] - r;
            if (dist < 0) dist = -dist;
            int a = n[1] - g;
            if (a < 0) a = -a;
            
            dist += a;
            a = n[2] - b;
            if (a < 0) a = -a;
            
            dist += a;
            
            if (dist < bestd) {
                bestd = dist;
                bestpos = k;
            }

            // Each win lowers bias by 65536, which is 16 distance units here, so a frequent winner
            // loses ground to the others.
            int biasdist = dist - ((bias[k]) >> 12);
            if (biasdist < bestbiasd) {
                bestbiasd = biasdist;
                bestbiaspos = k;
            }

            // Each neuron's freq loses 1/1024 of itself into bias; starting from 256, this is 0
            // until freq reaches 1024, after 12 wins of +64.
            int betafreq = (freq[k] >> 10);
            freq[k] -= betafreq;
            bias[k] += betafreq << 10;
        }
        freq[bestpos] += 64;
        bias[bestpos] -= 65536;
        return (bestbiaspos);
    }

    /**
     * Selection-sorts the rows by green, then points netIndex for each green present midway
     * through its run and points each gap to the start of the next run.
     */
    public void buildIndex() {
        int p = 0;
        int q = 0;

        for (int i = 0; i < 256; i++) {
            int[] n = network[i];
            int smallpos = i;
            int smallval = n[1];

            for (int j = i + 1; j < 256; j++) {
                int[] q2 = network[j];
                if (q2[1] < smallval) {
                    smallpos = j;
                    smallval = q2[1];
                }
            }
            
            int[] a = network[smallpos];
            
            // All four fields are swapped, [3] included, so a neuron's original position travels
            // with its colour.
            if (i != smallpos) {
                int j = a[0];
                a[0] = n[0];
                n[0] = j;
                j = a[1];
                a[1] = n[1];
                n[1] = j;
                j = a[2];
                a[2] = n[2];
                n[2] = j;
                j = a[3];
                a[3] = n[3];
                n[3] = j;
            }

            if (smallval != p) {
                netIndex[p] = (q + i) >> 1;
                
                while (++p < smallval) netIndex[p] = i;
                
                p = smallval;
                q = i;
            }
        }
        netIndex[p] = (q + 255) >> 1;
        
        while (++p < 256) netIndex[p] = 255;
    }

    public byte[] process() {
    	learn();
    	unbiasNetwork();
        buildIndex();
        return getColormap();
    }

    /**
     * Dividing by 16 undoes the learning scale (4080 becomes 255), and [3] stamps each neuron's
     * position before sorting.
     */
    public void unbiasNetwork() {
        for (int i = 0; i < 256; i++) {
            int[][] n = network;
            n[i][0] >>= 4;
            n[i][1] >>= 4;
            n[i][2] >>= 4;
            n[i][3] = i;
        }
    }

	public void learn() {
		// Inputs under 1509 bytes, which is 503 pixels, are read in full, one pixel per step.
		if (lengthCount < 1509) sampleFactor = 1;
        // A larger sampleFactor slows alpha decay; for example, 10 gives 30 + 9/3 = 33.
        alphaDecay = 30 + ((sampleFactor - 1) / 3);
        
        byte[] p = pixels;
        
        int lim = lengthCount / (3 * sampleFactor);
        int samplepixels = lim;
        // delta is the decay interval, so about 100 decays happen over the run.
        int delta = lim / 100;
        int alpha = 1024;
        // radius is rad times 64: 2048 >> 6 gives the starting rad of 32.
        int radius = 256 << 3;
        int rad = 32;

        for (int i = 0; i < 32; i++) radPower[i] = 1024 * (((1024 - (i * i)) * 256) / 1024);

        // Otherwise the step is 3 times the first of 499, 491 and 487 that does not divide
        // lengthCount, or 503, so wrapping visits scattered pixels. For 30000, 30000 % 499 = 60,
        // so the step is 1497.
        int step = lengthCount < 1509 ? 3 : ((lengthCount % 499) != 0) ? (3 * 499) : ((lengthCount % 491) != 0) ? (3 * 491) : ((lengthCount % 487) != 0) ? (3 * 487) : (3 * 503);
        int i = 0;
        int pix = 0;
        
        while (i < samplepixels) {
            int r = (p[pix + 0] & 0xff) << 4;
            int g = (p[pix + 1] & 0xff) << 4;
            int b = (p[pix + 2] & 0xff) << 4;
            int j = contest(r, g, b);

            alterSingle(alpha, j, r, g, b);
            
            if (rad != 0) alterNeighbors(rad, j, r, g, b);

            pix += step;
            if (pix >= lengthCount) pix -= lengthCount;

            i++;
            // With fewer than 100 samples delta is 0; forcing it to 1 avoids a modulo by zero, and
            // decay then happens after every sample.
            if (delta == 0) delta = 1;
            if (i % delta == 0) {
                alpha -= alpha / alphaDecay;
                radius -= radius / 30;
                rad = radius >> 6;
                // Once rad falls to 1 or below, only the winner moves.
                if (rad <= 1) rad = 0;
                // Recomputes the falloff: alpha*256 at distance 0, dropping quadratically toward 0
                // at rad.
                for (int j2 = 0; j2 < rad; j2++) radPower[j2] = alpha * (((rad * rad) - (j2 * j2)) * 256 / (rad * rad));
            }
        }
	}
	
    /**
     * Returns the original position of the neuron nearest by Manhattan distance, searching up and
     * down from netIndex[g]; g must be 0–255.
     */
    public int searchIndex(int r, int g, int b) {
        // 1000 exceeds the largest distance of 3*255=765, so the first neuron examined becomes
        // best.
        int bestd = 1000;
        int best = -1;
        
        int i = netIndex[g];
        int j = i - 1;

        while ((i < 256) || (j >= 0)) {
            if (i < 256) {
                
                int[] p = network[i];
                int dist = p[1] - g;

                // Rows are sorted by green, so once the green gap alone reaches bestd, nothing
                // further in this direction can win.
                if (dist >= bestd) {
                	i = 256;
                }
                else {
                	i++;
                    
                    if (dist < 0) dist = -dist;
                    
                    int a = p[0] - r;
                    if (a < 0) a = -a;
                    dist += a;

                    if (dist < bestd) {
                    	a = p[2] - b;
                        if (a < 0) a = -a;
                        
                        dist += a;
                        
                        if (dist < bestd) {
                        	bestd = dist;
                            best = p[3];
                        }
                    }
                }
            }
            
            if (j >= 0) {
            	
            	int[] p = network[j];
                int dist = g - p[1];
                
                if (dist >= bestd) j = -1;
                else {
                	j--;
                    if (dist < 0) dist = -dist;
                    
                    int a = p[0] - r;
                    if (a < 0) a = -a;
                    dist += a;

                    if (dist < bestd) {
                    	a = p[2] - b;
                        if (a < 0) a = -a;
                        
                        dist += a;
                        
                        if (dist < bestd) {
                        	bestd = dist;
                            best = p[3];
                        }
                    }
                }
            }
        }
        return (best);
    }
}
