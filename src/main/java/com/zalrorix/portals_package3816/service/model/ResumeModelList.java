/*
 * Holds one page of resumes from ResumeListXmlHelper with its page number; it does not extend
 * BaseModel, so it has no error flag.
 */
package com.zalrorix.portals_package3816.service.model;

import java.util.List;

/**
 * One page of a portal's resumes, and whether another page follows.
 */
public class ResumeModelList {

    /**
     * The last page may be short: five resumes at two per page leave one on page 3, where hasNext
     * is false.
     */
    private List<ResumeModel> resumeList;

    private int page;

    private boolean hasNext;

    public List<ResumeModel> getResumeList() {
        return resumeList;
    }

    public void setResumeList(List<ResumeModel> resumeList) {
        this.resumeList = resumeList;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
