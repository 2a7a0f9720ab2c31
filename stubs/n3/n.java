// Stand-in for Play tasks' executor type.
package n3;

import java.util.concurrent.Executor;

public interface n extends Executor {
}
