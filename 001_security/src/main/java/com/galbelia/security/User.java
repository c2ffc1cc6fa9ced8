/*
 * Holds one user's profile as a mutable bag of strings: identity, contact details, display
 * preferences, links to other users by id, and a set of per-area option values. Callers fill an
 * instance through the setters and read it back through the getters. No method reads or changes
 * any field other than its own, so there is no order of calls to keep and no state shared between
 * fields. No constructor is declared, so every field starts as null until its setter runs.
 */
package com.galbelia.security;

/**
 * Declares no equals, hashCode or toString, so two instances with the same values still compare
 * unequal, and as map keys they match only by identity.
 */
public class User {

    /**
     * Each of the 36 fields is a String with a getter and setter of the same name, so a value of
     * any other type must be turned into text by the caller.
     */
    private String userName;
    private String email;
    private String firstName;
    private String lastName;
    /**
     * Manager and backup are held as id strings, not User references, so following them needs a
     * separate lookup, and nothing here checks that the id exists.
     */
    private String managerUserId;
    private String backupUserId;
    /**
     * Kept apart from backupUserId; setting one leaves the other untouched, so a pairing in both
     * directions has to be written on both users.
     */
    private String backupFor;
    private String userType;
    private String homeFolder;
    private String locale;
    private String timezone;
    private String theme;
    /**
     * These option fields hold free text with no allowed set; whatever a setter receives,
     * including null or empty, is returned as is.
     */
    private String dashboardOption;
    private String reportOption;
    private String datasetOption;
    private String resourceOption;
    private String requestOption;
    private String alertsOption;
    private String scheduleOption;
    private String notificationOption;
    private String messageOption;
    private String adhocOption;
    private String mappingOption;
    private String mergeReportOption;
    private String adminOption;
    private String parameterOption;
    private String annotationOption;
    private String quickRunOption;
    private String webhookOption;
    private String showimage;
    private String showname;
    private String status;
    private String department;
    /**
     * Distinct from notificationOption below; the two are stored and read separately, so writing
     * one never updates the other.
     */
    private String notification;
    /**
     * These two field names keep their underscores, and their accessors copy them as
     * getLanding_page and getDefault_dashboard.
     */
    private String landing_page;
    private String default_dashboard;

    
    /**
     * Getters return the stored reference directly; since String is immutable, a caller cannot
     * change the user's state through a returned value.
     */
    public String getAdhocOption() {
        return adhocOption;
    }
    /**
     * Setters assign without checks, trimming or null handling, so setting null clears the value
     * and a later get returns null.
     */
    public void setAdhocOption(String adhocOption) {
        this.adhocOption = adhocOption;
    }
    public String getAdminOption() {
        return adminOption;
    }
    public void setAdminOption(String adminOption) {
        this.adminOption = adminOption;
    }
    public String getAlertsOption() {
        return alertsOption;
    }
    public void setAlertsOption(String alertsOption) {
        this.alertsOption = alertsOption;
    }
    public String getAnnotationOption() {
        return annotationOption;
    }
    public void setAnnotationOption(String annotationOption) {
        this.annotationOption = annotationOption;
    }

    public String getBackupFor() {
        return backupFor;
    }
    public void setBackupFor(String backupFor) {
        this.backupFor = backupFor;
    }
    public String getBackupUserId() {
        return backupUserId;
    }
    public void setBackupUserId(String backupUserId) {
        this.backupUserId = backupUserId;
    }
    public String getDashboardOption() {
        return dashboardOption;
    }
    public void setDashboardOption(String dashboardOption) {
        this.dashboardOption = dashboardOption;
    }
    public String getDatasetOption() {
        return datasetOption;
    }
    public void setDatasetOption(String datasetOption) {
        this.datasetOption = datasetOption;
    }
    /**
     * Under JavaBeans naming this getter exposes a property called default_dashboard, not
     * defaultDashboard, so name-based mapping must use the underscore form.
     */
    public String getDefault_dashboard() {
        return default_dashboard;
    }
    public void setDefault_dashboard(String default_dashboard) {
        this.default_dashboard = default_dashboard;
    }
    public String getDepartment() {
        return department;
    }
    public void setDepartment(String department) {
        this.department = department;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getFirstName() {
        return firstName;
    }
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    public String getHomeFolder() {
        return homeFolder;
    }
    public void setHomeFolder(String homeFolder) {
        this.homeFolder = homeFolder;
    }
    /**
     * Same naming as default_dashboard: the bean property is landing_page.
     */
    public String getLanding_page() {
        return landing_page;
    }
    public void setLanding_page(String landing_page) {
        this.landing_page = landing_page;
    }
    public String getLastName() {
        return lastName;
    }
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    public String getLocale() {
        return locale;
    }
    public void setLocale(String locale) {
        this.locale = locale;
    }
    public String getManagerUserId() {
        return managerUserId;
    }
    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }
    public String getMappingOption() {
        return mappingOption;
    }
    public void setMappingOption(String mappingOption) {
        this.mappingOption = mappingOption;
    }
    public String getMergeReportOption() {
        return mergeReportOption;
    }
    public void setMergeReportOption(String mergeReportOption) {
        this.mergeReportOption = mergeReportOption;
    }
    public String getMessageOption() {
        return messageOption;
    }
    public void setMessageOption(String messageOption) {
        this.messageOption = messageOption;
    }
    public String getNotification() {
        return notification;
    }
    public void setNotification(String notification) {
        this.notification = notification;
    }
    /**
     * Returns the option value, not the notification field; mixing up the two getters reads the
     * wrong setting without any error.
     */
    public String getNotificationOption() {
        return notificationOption;
    }
    public void setNotificationOption(String notificationOption) {
        this.notificationOption = notificationOption;
    }
    public String getParameterOption() {
        return parameterOption;
    }
    public void setParameterOption(String parameterOption) {
        this.parameterOption = parameterOption;
    }
    public String getQuickRunOption() {
        return quickRunOption;
    }
    public void setQuickRunOption(String quickRunOption) {
        this.quickRunOption = quickRunOption;
    }
    public String getReportOption() {
        return reportOption;
    }
    public void setReportOption(String reportOption) {
        this.reportOption = reportOption;
    }
    public String getRequestOption() {
        return requestOption;
    }
    public void setRequestOption(String requestOption) {
        this.requestOption = requestOption;
    }
    public String getResourceOption() {
        return resourceOption;
    }
    public void setResourceOption(String resourceOption) {
        this.resourceOption = resourceOption;
    }
    public String getScheduleOption() {
        return scheduleOption;
    }
    public void setScheduleOption(String scheduleOption) {
        this.scheduleOption = scheduleOption;
    }
    /**
     * The lower-case names showimage and showname give bean properties of exactly those spellings,
     * with no camel-case split.
     */
    public String getShowimage() {
        return showimage;
    }
    public void setShowimage(String showimage) {
        this.showimage = showimage;
    }
    public String getShowname() {
        return showname;
    }
    public void setShowname(String showname) {
        this.showname = showname;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getTheme() {
        return theme;
    }
    public void setTheme(String theme) {
        this.theme = theme;
    }
    public String getTimezone() {
        return timezone;
    }
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
    /**
     * No field is treated as a key; two instances with the same userName are still separate
     * objects with independent values.
     */
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserType() {
        return userType;
    }
    public void setUserType(String userType) {
        this.userType = userType;
    }
    public String getWebhookOption() {
        return webhookOption;
    }
    /**
     * Like every setter here, it only assigns its own field, so calls may come in any order and
     * the last call for a field wins.
     */
    public void setWebhookOption(String webhookOption) {
        this.webhookOption = webhookOption;
    }

    

}
