package com.tencent.mm.plugin.appbrand.utils

// One TaskToFrontActivity per mini-program container screen (WxaContainerActivity0-4,
// TaskToFrontActivity.findTaskAffinity): each is declared in the task of its container, so starting
// it brings that container's task to the front.

class TaskToFrontActivity0 : TaskToFrontActivity()

class TaskToFrontActivity1 : TaskToFrontActivity()

class TaskToFrontActivity2 : TaskToFrontActivity()

class TaskToFrontActivity3 : TaskToFrontActivity()

class TaskToFrontActivity4 : TaskToFrontActivity()
