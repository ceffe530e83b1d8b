/*
 * Calls perform on the stored ActionBlock when run. Every switch branch, including default, makes
 * the same call, so the index never changes what happens.
 */
package unnamed;

public final class IndexedRunnable implements Runnable
{
    /**
     * Any int is accepted; values outside 0 to 4 take the default branch.
     */
    public final int index;
    public final ActionBlock target;
    
    public IndexedRunnable(ActionBlock target1, int index1)
    {
        this.index = index1;
        this.target = target1;
    }
    
    @Override
    public final void run()
    {
        // Each case returns right after perform, so exactly one call is made per run.
        switch(index)
        {
            case 0:
            {
                ActionBlock action = target;
                action.perform();
                return;
            }
            case 1:
            {
                ActionBlock action = target;
                action.perform();
                return;
            }
            case 2:
            {
                ActionBlock action = target;
                action.perform();
                return;
            }
            case 3:
            {
                ActionBlock action = target;
                action.perform();
                return;
            }
            case 4:
            {
                ActionBlock action = target;
                action.perform();
                return;
            }
            default:
            {
                ActionBlock action = target;
                action.perform();
            }
        }
    }
    
}
