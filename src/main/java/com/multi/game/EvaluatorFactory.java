/*
 * Turns a kind, a value and a stage size into a weight from 0 to 4. getEvaluator makes the factory
 * once and returns a new Evaluator on each call.
 */
package com.multi.game;

public class EvaluatorFactory {
    private static EvaluatorFactory factory;

    private EvaluatorFactory() {
    }

    private Evaluator createEvaluator() {
        return new Evaluator();
    }

    public static Evaluator getEvaluator() {
        if (factory == null) {
            factory = new EvaluatorFactory();
        }
        return factory.createEvaluator();
    }

    public class Evaluator {
        private Evaluator() {
        }

        /**
         * Kind 1 always gives 1, kinds 2 to 4 use value modulo the stage, and any other kind gives
         * 0. For example, stage 8 is halved to 4, so kind 2 with value 5 leaves remainder 1 and
         * gives 2. Kind 4 raises a divisor below 10 to 10, so value 13 leaves 3 and gives 3.
         */
        public int evaluate(int kind, int value, int stage) {
            // stages of 6 or more use half the stage as divisor
            if (stage >= 6) {
                stage = stage / 2;
            }
            switch (kind) {
                case 1:
                    return 1;
                case 2: {
                    int mod = value % stage;
                    switch (mod) {
                        case 1:
                        case 3:
                            return 2;
                    }
                    return 1;
                }
                // Remainder 1 gives 3 here, more than remainder 3, while kind 2 gives 2 for both.
                case 3: {
                    int mod = value % stage;
                    switch (mod) {
                        case 1:
                            return 3;
                        case 3:
                            return 2;
                    }
                    return 1;
                }
                case 4: {
                    if (stage < 10) {
                        stage = 10;
                    }
                    int mod = value % (stage);
                    switch (mod) {
                        case 1:
                            return 4;
                        case 3:
                            return 3;
                        case 6:
                            return 2;

                    }
                    return 1;
                }
            }
            return 0;
        }
    }
}
