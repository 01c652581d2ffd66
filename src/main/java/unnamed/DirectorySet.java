/*
 * Describes a set of files under one base directory, filtered by include and exclude patterns,
 * nested pattern sets and resource selectors, for the Ant build library. When the set refers to
 * another set, most methods delegate to that resolved set. Otherwise they check for reference
 * cycles and read local state. getDirectoryScanner validates the directory, calls setupScanner to
 * copy the merged patterns and flags into a new scanner, and caches it for this set's own project.
 * setDirectory clears that cache.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;

public abstract class DirectorySet extends AbstractFileSet implements Cloneable {
    private PatternSet patterns;
    private List<PatternSet> patternSets;
    private List<ResourceCollection> resources;
    private boolean autoSetup;
    private boolean resolveSymlinks;
    private boolean caseSensitive;
    private boolean failOnMissingDir;
    /**
     * The default depth of 5 is passed to each new scanner by getDirectoryScanner.
     */
    private int maxDepth;
    private File dir;
    /**
     * This is only non-null after a scan for this set's own project. It is reused until
     * setDirectory resets it.
     */
    private DirectoryScanner scanner;
    private boolean dirSpecified;

    public DirectorySet() {
        this.patterns = new PatternSet();
        this.patternSets = new ArrayList<>();
        this.resources = new ArrayList<>();
        this.autoSetup = true;
        this.resolveSymlinks = true;
        this.caseSensitive = true;
        this.failOnMissingDir = true;
        this.maxDepth = 5;
        this.scanner = null;
    }

    /**
     * The copy takes the source's pattern set and lists by reference, so later changes to patterns
     * or nested children show up in both sets. The defaults assigned first are all overwritten.
     */
    protected DirectorySet(final DirectorySet dirSet) {
        this.patterns = new PatternSet();
        this.patternSets = new ArrayList<>();
        this.resources = new ArrayList<>();
        this.autoSetup = true;
        this.resolveSymlinks = true;
        this.caseSensitive = true;
        this.failOnMissingDir = true;
        this.maxDepth = 5;
        this.scanner = null;
        this.dir = dirSet.dir;
        this.patterns = dirSet.patterns;
        this.patternSets = dirSet.patternSets;
        this.resources = dirSet.resources;
        this.autoSetup = dirSet.autoSetup;
        this.resolveSymlinks = dirSet.resolveSymlinks;
        this.caseSensitive = dirSet.caseSensitive;
        this.failOnMissingDir = dirSet.failOnMissingDir;
        this.maxDepth = dirSet.maxDepth;
        this.setProject(dirSet.getProject());
    }

    @Override
    public void validateArgs(final ValidationContext context) throws BuildException {
        // The set is rejected if it carries a directory, any pattern, or any nested pattern set or
        // resource; the superclass checks only run after that.
        if (this.dir != null || this.patterns.hasPatterns(this.getProject())) {
            throw this.tooManyAttributes();
        }
        if (!this.patternSets.isEmpty()) {
            throw this.noChildrenAllowed();
        }
        if (!this.resources.isEmpty()) {
            throw this.noChildrenAllowed();
        }
        super.validateArgs(context);
    }

    /**
     * A reference set takes no own directory. Clearing the cached scanner makes the next
     * getDirectoryScanner call rebuild it against the new base.
     */
    public synchronized void setDirectory(final File dir) throws BuildException {
        if (this.isReference()) {
            throw this.tooManyAttributes();
        }
        if (this.dirSpecified && !this.getDirectory().equals(dir)) {
            throw this.dirAndFileConflict();
        }
        this.dir = dir;
        this.scanner = null;
    }

    public File getDirectory() {
        return this.getDirectory(this.getProject());
    }

    /**
     * For a reference, this follows the resolved set, possibly through several hops, with the same
     * project.
     */
    public synchronized File getDirectory(final Project p) {
        if (this.isReference()) {
            return this.resolveReference(p).getDirectory(p);
        }
        this.checkCircularReference();
        return this.dir;
    }

    /**
     * Even a cached scanner is scanned again on every call. The scan runs after the lock is
     * released, so the filesystem walk does not block other synchronized methods.
     */
    public DirectoryScanner getDirectoryScanner(final Project project) {
        if (this.isReference()) {
            return this.resolveReference(project).getDirectoryScanner(project);
        }
        this.checkCircularReference();
        DirectoryScanner newScanner;
        synchronized (this) {
            if (this.scanner != null && project == this.getProject()) {
                newScanner = this.scanner;
            } else {
                if (this.dir == null) {
                    throw new BuildException("No directory specified for " + this.getDataTypeName() + ".");
                }
                // A missing directory fails only when failOnMissingDir is set. A path that exists
                // but is not a directory fails every time.
                if (!this.dir.exists() && this.failOnMissingDir) {
                    throw new BuildException(this.dir.getAbsolutePath() + " does not exist.");
                }
                if (!this.dir.isDirectory() && this.dir.exists()) {
                    throw new BuildException(this.dir.getAbsolutePath() + " is not a directory.");
                }
                final DirectoryScanner scanner2 = new DirectoryScanner();
                this.setupScanner(scanner2, project);
                scanner2.setCaseSensitive(this.caseSensitive);
                scanner2.setFailOnMissingDir(this.failOnMissingDir);
                scanner2.setMaxDepth(this.maxDepth);
                newScanner = scanner2;
                // Only cache the scanner for this set's own project.
                this.scanner = ((project == this.getProject()) ? newScanner : this.scanner);
            }
        }
        newScanner.scan();
        return newScanner;
    }

    /**
     * The scanner gets the base directory, the merged include and exclude patterns, the nested
     * resources as selectors if the scanner accepts them, default excludes when autoSetup is on,
     * and the symlink flag. The null check runs only after the reference and cycle checks.
     */
    public synchronized void setupScanner(final FileScanner ds, final Project p) {
        if (this.isReference()) {
            this.resolveReference(p).setupScanner(ds, p);
            return;
        }
        this.dieOnCircularReference(p);
        if (ds == null) {
            throw new IllegalArgumentException("ds cannot be null");
        }
        ds.setBasedir(this.dir);
        final PatternSet ps = this.getMergedPatterns(p);
        p.log(this.getDataTypeName() + ": Setup scanner in dir " + this.dir + " with " + ps, 4);
        ds.setIncludes(ps.getIncludePatterns(p));
        ds.setExcludes(ps.getExcludePatterns(p));
        if (ds instanceof SelectorAware) {
            ((SelectorAware) ds).setSelectors(this.getResources(p));
        }
        if (this.autoSetup) {
            ds.addDefaultExcludes();
        }
        ds.setResolveSymlinks(this.resolveSymlinks);
    }

    protected DirectorySet resolveReference(final Project project) {
        return (DirectorySet) this.getCheckedRef(project);
    }

    /**
     * A reference is resolved with this set's own project, while the caller's project is passed
     * on. The returned array is new, so changing it leaves the internal list untouched.
     */
    public synchronized ResourceCollection[] getResources(final Project project) {
        if (this.isReference()) {
            return this.resolveReference(this.getProject()).getResources(project);
        }
        this.dieOnCircularReference(project);
        return this.resources.toArray(new ResourceCollection[this.resources.size()]);
    }

    @Override
    public String toString() {
        if (this.isReference()) {
            return this.resolveReference(this.getProject()).toString();
        }
        this.checkCircularReference();
        final DirectoryScanner ds = this.getDirectoryScanner(this.getProject());
        final String[] files = ds.getIncludedFiles();
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < files.length; ++i) {
            if (i > 0) {
                sb.append(';');
            }
            sb.append(files[i]);
        }
        return sb.toString();
    }

    @Override
    public synchronized Object clone() {
        if (this.isReference()) {
            return this.resolveReference(this.getProject()).clone();
        }
        try {
            final DirectorySet ds = (DirectorySet) super.clone();
            ds.patterns = (PatternSet) this.patterns.clone();
            ds.patternSets = new ArrayList<>(this.patternSets.size());
            for (final PatternSet ps : this.patternSets) {
                ds.patternSets.add((PatternSet) ps.clone());
            }
            ds.resources = new ArrayList<ResourceCollection>(this.resources);
            return ds;
        } catch (CloneNotSupportedException e) {
            throw new BuildException(e);
        }
    }

    public synchronized PatternSet getMergedPatterns(final Project p) {
        if (this.isReference()) {
            return this.resolveReference(p).getMergedPatterns(p);
        }
        this.checkCircularReference();
        // Cloning first means appending the nested sets leaves this set's own patterns unchanged.
        // Own patterns come first, then each nested set in the order it was added.
        final PatternSet ret = (PatternSet) this.patterns.clone();
        for (int size = this.patternSets.size(), i = 0; i < size; ++i) {
            final PatternSet ps = this.patternSets.get(i);
            ret.append(ps, p);
        }
        return ret;
    }

    @Override
    protected synchronized void checkNested(final Stack<Object> stk, final Project p) throws BuildException {
        if (this.isChecked()) {
            return;
        }
        if (this.isReference()) {
            super.checkNested(stk, p);
        } else {
            for (final ResourceCollection r : this.resources) {
                if (r instanceof AbstractFileSet) {
                    this.checkNestedElement((AbstractFileSet) r, stk, p);
                }
            }
            for (final PatternSet patterns : this.patternSets) {
                this.checkNestedElement(patterns, stk, p);
            }
            this.setChecked(true);
        }
    }

    private BuildException dirAndFileConflict() {
        return new BuildException("you can only specify one of the dir and file attributes");
    }
}
