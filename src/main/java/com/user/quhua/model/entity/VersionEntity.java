package com.user.quhua.model.entity;

/**
 * The newest app version; the version check reads its fields (versioncode, updatelog) from the
 * reply's JSON itself.
 */
public class VersionEntity {
}
