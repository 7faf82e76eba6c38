/*
 * Counts, for one draw record, how many of its numbers pass a trial-division primality test and
 * how many prime factors from the PRIMES table its numbers hold in total. Both methods read only
 * the record's numbers and keep no state.
 */
package stats.histogram;

/**
 * To calculate the following metrics:
 *  -how many numbers of a particular round are prime;
 *  -total number of prime factors within a particular round
 *
 */


public abstract class PrimeCounter {

    /**
     * 26 entries: 1 at index 0 followed by the primes 2 to 97; the factor loop starts at index 1.
     */
    public static final int[] PRIMES;


    public static int countPrimes(model.DrawRecord set) {
        int primes = 0;
        final int[] array = set.getNumbers();
        for (int i = 0; i < array.length; i++) {
            boolean isPrime;
            int number = array[i];
            // Divisors run from 2 to the truncated square root; for 49 the test reaches 7 and
            // stops there.
            int sqRoot = (int) Math.sqrt(number);
            isPrime = true;
            for (int k = 2; k <= sqRoot; k++) {
                if (number % k == 0) {
                    isPrime = false;
                    break;
                }
            }
            if (isPrime) {
                primes += 1;
            }
        }
        return primes;
    }


    public static int totalPrimeFactors(model.DrawRecord set) {
        final int[] array = set.getNumbers();
        final int arrLength = set.getNumbers().length;
        int[] cntTbl = new int[PRIMES.length];
        for (int k = 0; k < arrLength; k++) {
            // Index 0 holding 1 is skipped, since number % 1 is always 0 and dividing by 1 would
            // never end the while loop.
            for (int i = 1; i < PRIMES.length; i++) {
                int number = array[k];
                // Zero is skipped for the same reason, as every prime divides it.
                if (number != 0) {
                    while ((number % PRIMES[i]) == 0) {
                        cntTbl[i] += 1;
                        number /= PRIMES[i];
                    }
                }
            }
            // cntTbl accumulates across numbers and slot 0 is recomputed as the sum each time, so
            // it ends as the record's total; 12 and 9 give 3 plus 2, that is 5. Factors above 97
            // are not counted, so 202 adds 1.
            cntTbl[0] = 0;
            for (int j = 1; j < PRIMES.length; j++) {
                cntTbl[0] += cntTbl[j];
            }
        }
        return cntTbl[0];
    }

    static {
        final int numberOfPrimes = 26;
        PRIMES = new int[numberOfPrimes];
        PRIMES[0] = 1;
        PRIMES[1] = 2;
        PRIMES[2] = 3;
        PRIMES[3] = 5;
        PRIMES[4] = 7;
        PRIMES[5] = 11;
        PRIMES[6] = 13;
        PRIMES[7] = 17;
        PRIMES[8] = 19;
        PRIMES[9] = 23;
        PRIMES[10] = 29;
        PRIMES[11] = 31;
        PRIMES[12] = 37;
        PRIMES[13] = 41;
        PRIMES[14] = 43;
        PRIMES[15] = 47;
        PRIMES[16] = 53;
        PRIMES[17] = 59;
        PRIMES[18] = 61;
        PRIMES[19] = 67;
        PRIMES[20] = 71;
        PRIMES[21] = 73;
        PRIMES[22] = 79;
        PRIMES[23] = 83;
        PRIMES[24] = 89;
        PRIMES[25] = 97;
    }


}
