import java.util.Random;

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// class contains a static valiable and a static methode to provide a simple
// way to give out Random Numbers
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

final class RandomUtil {

    private static Random random = new Random();

    public static int nextRandomInt(int maxValueExclusive) {
        if (maxValueExclusive <= 0) {
            maxValueExclusive = 1;
        }
        // The remainder keeps the sign of nextInt, so abs maps it into 0 up to max-1; a max of 0
        // or less becomes 1 and always gives 0.
        return Math.abs(random.nextInt() % maxValueExclusive);
    }
}
