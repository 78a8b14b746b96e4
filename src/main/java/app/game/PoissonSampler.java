/*
 * Draws a Poisson-distributed count by inversion. A uniform target in [0, 1) is compared with the
 * running sum of e^−λ·λ^k/k!, and the first k whose sum reaches the target is returned.
 */
package app.game;

import java.util.Random;

public class PoissonSampler {

    public int samplePoisson(double lambda) {
        double target = new Random().nextDouble();
        int k = 0;
        double cumProbability = 0.0;
        while (cumProbability < target) {
            double lambdaPower = Math.pow(lambda, k);
            double factorial = 1;
            for (int i = 1; i <= k; i++) {
                factorial *= i;
            }
            double probability = Math.exp(-lambda) * (lambdaPower / factorial);
            cumProbability += probability;
            // Example with λ 1.25: P(0) ≈ 0.287, so a target of 0.2 returns 0, while 0.5 returns 1
            // once the sum reaches 0.645.
            if (cumProbability < target) {
                k++;
            }
        }
        return k;
    }
}
